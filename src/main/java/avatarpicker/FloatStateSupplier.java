/*
 * Reads a numeric Compose State on every call and returns a Float: the raw value for kind 0, or a
 * scaled value for any other kind.
 */
package avatarpicker;

import androidx.compose.runtime.State;

public final class FloatStateSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final State state;

    public FloatStateSupplier(State state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            default:
                // Maps v to 1 + v × 0.1, so 0 gives 1.0, 0.5 gives 1.05 and 2 gives 1.2.
                return Float.valueOf((((Number) this.state.getValue()).floatValue() * 0.1f) + 1.0f);
        }
    }
}
