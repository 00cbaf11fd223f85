/*
 * Bridges a two-Float callback to a MutableFloatState: the first argument is written to the state,
 * and the second is cast but otherwise discarded.
 */
package avatarpicker;

import androidx.compose.runtime.MutableFloatState;

public final class FloatStateSetter implements kotlin.jvm.functions.Function2 {
    public final MutableFloatState state;

    public FloatStateSetter(MutableFloatState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object value, Object velocity) {
        float floatValue = ((Float) value).floatValue();
        ((Float) velocity).floatValue();
        this.state.setFloatValue(floatValue);
        return kotlin.Unit.INSTANCE;
    }
}
