package avatarpicker;

import androidx.compose.runtime.MutableFloatState;

/**
 * Only the first float is used; the second argument is still cast, so a non-Float second argument
 * throws.
 */
public final class FloatStateSetter implements kotlin.jvm.functions.Function2 {
    public final MutableFloatState state;

    public FloatStateSetter(MutableFloatState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Float) obj).floatValue();
        ((Float) obj2).floatValue();
        this.state.setFloatValue(floatValue);
        return kotlin.Unit.INSTANCE;
    }
}
