/*
 * Two-argument function with two kinds. Kind 0 takes two Floats, writes the first to one h0_2 and
 * sets the other two to fixed values. Kind 1 treats its arguments as a composer and an Integer,
 * and renders the episode bottom sheet with the stored state and callbacks.
 */
package avatarpicker;

import a0.h0_2;

import a0.h_2;

import cg.DetailsState;

import xg.EpisodeBottomSheetKt;

public final class ThreeStateSetter implements ia.p_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ThreeStateSetter(h0_2 floatState, h0_2 floatState2, h0_2 floatState3) {
        this.kind = 0;
        this.first = floatState;
        this.second = floatState2;
        this.third = floatState3;
    }

    /**
     * The trailing int does not change the kind, which is always 1 here.
     */
    public ThreeStateSetter(DetailsState.SuccessState successState, ia.a_2 onDismiss, ia.l_2 function1, int i) {
        this.kind = 1;
        this.first = successState;
        this.second = onDismiss;
        this.third = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                float floatValue = ((Float) obj).floatValue();
                ((Float) obj2).floatValue();
                ((h0_2) this.first).k(floatValue);
                ((h0_2) this.second).k(0.5f);
                ((h0_2) this.third).k(1.15f);
                return T9.B_2.a;
            default:
                h_2 composer = (h_2) obj;
                ((Integer) obj2).getClass();
                EpisodeBottomSheetKt.episodeBottomSheet((DetailsState.SuccessState) this.first, (ia.a_2) this.second, (ia.l_2) this.third, composer, Hb.m_2.q(1));
                return T9.B_2.a;
        }
    }
}
