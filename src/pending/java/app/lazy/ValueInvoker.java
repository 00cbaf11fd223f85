/*
 * Invokes the a_2 held in field b of a c_2.e_2 argument and returns its result.
 */
package app.lazy;

import app.lazy.c_2;

public final class ValueInvoker implements ia.l_2 {
    @Override // ia.l_2
    public final java.lang.Object invoke(java.lang.Object obj) {
        return ((ia.a_2) ((c_2.e_2) obj).b).invoke();
    }
}
