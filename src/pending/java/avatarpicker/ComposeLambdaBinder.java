/*
 * Binds one stored target to one of six calls, chosen by kind. Kind 1 treats its two arguments as
 * Floats and passes the first to the trailer state's videoScale. Every other kind treats them as a
 * composer and an Integer and renders a composable with the target. Passing the wrong pair of
 * arguments for the kind throws ClassCastException.
 */
package avatarpicker;

import a0.h_2;

import app.player.ui.TrailerTransitionState;

import app.episode2.ShimmerPlaceholders;

import app.ui.compose.ColoredIconButtons;

import streamlist.ui.StreamListScreenKt;

import devicecode.DeviceCodeSplitKt;

import devicecode.DeviceCodeSplitUiModel;

public final class ComposeLambdaBinder implements ia.p_2 {
    public final int kind;
    public final Object target;

    /**
     * The second int selects the kind; the first does not affect behaviour.
     */
    public ComposeLambdaBinder(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    /**
     * Fixes kind 1, the only kind that reads Float arguments.
     */
    public ComposeLambdaBinder(TrailerTransitionState trailerTransitionState) {
        this.kind = 1;
        this.target = trailerTransitionState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                h_2 composer = (h_2) obj;
                ((Integer) obj2).getClass();
                AvatarPickerContent.SelectedAvatarContent((SelectedAvatar) this.target, composer, Hb.m_2.q(1));
                return T9.B_2.a;
            case 1:
                float floatValue = ((Float) obj).floatValue();
                ((Float) obj2).getClass();
                ((TrailerTransitionState) this.target).videoScale.k(floatValue);
                return T9.B_2.a;
            case 2:
                h_2 composer2 = (h_2) obj;
                ((Integer) obj2).getClass();
                ColoredIconButtons.ColoredIconMediumFromLocals((androidx.compose.ui.d_2) this.target, composer2, Hb.m_2.q(1));
                return T9.B_2.a;
            case 3:
                h_2 composer3 = (h_2) obj;
                ((Integer) obj2).getClass();
                // StreamList takes the flags first and the callback last, unlike the other calls
                // here.
                StreamListScreenKt.StreamList(Hb.m_2.q(1), composer3, (ia.l_2) this.target);
                return T9.B_2.a;
            case 4:
                h_2 composer4 = (h_2) obj;
                ((Integer) obj2).getClass();
                DeviceCodeSplitKt.DeviceCodeSplit((DeviceCodeSplitUiModel) this.target, composer4, Hb.m_2.q(1));
                return T9.B_2.a;
            default:
                h_2 composer5 = (h_2) obj;
                ((Integer) obj2).getClass();
                ShimmerPlaceholders.ShimmerBanner((androidx.compose.ui.d_2.a_2) this.target, composer5, Hb.m_2.q(1));
                return T9.B_2.a;
        }
    }
}
