/*
 * Exposes a Compose State that holds a number as a no-argument function, which reads the state on
 * every call and returns it boxed as a Float.
 */
package avatarpicker;

import androidx.compose.runtime.State;

public final class FloatStateGetter implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final State state;

    public FloatStateGetter(State state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The state is read here and not in the constructor, so each call sees the current value;
        // a value that is not a Number throws ClassCastException.
        switch (this.kind) {
            case 0:
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            default:
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
        }
    }
}
