package app.lazy;

import app.lazy.c_2;

/**
 * Unwraps field b of the given c_2.e_2 and invokes it as a no-argument function.
 */
public final class ValueInvoker implements kotlin.jvm.functions.Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final java.lang.Object invoke(java.lang.Object obj) {
        return ((kotlin.jvm.functions.Function0) ((c_2.e_2) obj).b).invoke();
    }
}
