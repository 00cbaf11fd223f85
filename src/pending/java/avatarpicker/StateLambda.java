/*
 * Two-argument function with two kinds: kind 0 writes the first Float argument to a stored h0_2
 * through k and discards the second, and kind 1 renders MyContentKt.EmptyState with a stored
 * action.
 */
package avatarpicker;

import a0.h0_2;

import a0.h_2;

import mycontent2.MyContentKt;

public final class StateLambda implements ia.p_2 {
    public final int kind;
    public final Object target;

    public StateLambda(h0_2 floatState) {
        this.kind = 0;
        this.target = floatState;
    }

    /**
     * The int argument does not choose the kind; this constructor always selects kind 1.
     */
    public StateLambda(int i, ia.a_2 onAction) {
        this.kind = 1;
        this.target = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                float floatValue = ((Float) obj).floatValue();
                ((Float) obj2).floatValue();
                ((h0_2) this.target).k(floatValue);
                return T9.B_2.a;
            default:
                h_2 composer = (h_2) obj;
                ((Integer) obj2).getClass();
                MyContentKt.EmptyState((ia.a_2) this.target, composer, Hb.m_2.q(49));
                return T9.B_2.a;
        }
    }
}
