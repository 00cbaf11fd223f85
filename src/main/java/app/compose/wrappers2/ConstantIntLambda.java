package app.compose.wrappers2;

import kotlin.jvm.functions.Function1;

/**
 * Function1 lambda that ignores its index and always returns a constant integer.
 */
public final class ConstantIntLambda implements Function1 {

    public final int value;

    public ConstantIntLambda(int value) {
        this.value = value;
    }

    @Override
    public Object invoke(Object index) {
        ((Number) index).intValue();
        return Integer.valueOf(value);
    }

}
