/*
 * Casts the first argument to the composer, draws a Separator with flags m_2.q(1) and returns
 * B_2.a; it holds no state.
 */
package app.episode.ui;

import a0.h_2;
import Hb.m_2;
import ia.p_2;
import T9.B_2;

public final class EmptyActionLambda implements p_2 {
    @Override // ia.p_2
    public final Object invoke(Object obj, Object obj2) {
        h_2 composer = (h_2) obj;
        ((Integer) obj2).getClass();
        SeparatorKt.Separator(m_2.q(1), composer);
        return B_2.a;
    }
}
