/*
 * Returns a float read from a shared Compose MutableState on every invoke, so the caller always
 * sees the current value. Kind 0 returns it unchanged; any other kind returns value × 0.1 + 1, so
 * 0 gives 1.0 and 5 gives 1.5.
 */
package avatarpicker;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class AnimatedScaleProvider implements Function0 {
    public final int kind;
    public final MutableState state;

    public AnimatedScaleProvider(MutableState mutableStateHolder, int i) {
        this.kind = i;
        this.state = mutableStateHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            default:
                // Maps the state value to a scale starting at 1.0.
                return Float.valueOf((((Number) this.state.getValue()).floatValue() * 0.1f) + 1.0f);
        }
    }
}
