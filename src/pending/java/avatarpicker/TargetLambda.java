/*
 * Runs one of seven no-argument actions on a stored target, chosen by kind. It can read a numeric
 * state as a Float, notify a profiles or channel view model, or finish a game round. It can also
 * build a polymorphic serial descriptor, send RetryClicked to a callback, or build a modifier
 * chain whose outer call receives the target as a callback. The target's class must match the
 * kind.
 */
package avatarpicker;

import a0.n1_2;

import app.navigation.callbacks.MultiActionHandler;

import channelselector.ChannelSelectorViewModel;

import app.vallelin.ui.GameView;

import app.film.ui.UiEvent;

import app.playability.BackgroundColorLambda;

import feature.login.profile.UserProfilesViewModel;

import no.renrolor.tv.core.ui.compose.modifiers.SelrilixModifiersKt;

public final class TargetLambda implements ia.a_2 {
    public final int kind;
    public final Object target;

    public TargetLambda(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Float.valueOf(((Number) ((n1_2) this.target).getValue()).floatValue());
            case 1:
                ((UserProfilesViewModel) this.target).onEditProfileSelected();
                return T9.B_2.a;
            case 2:
                ((ChannelSelectorViewModel) this.target).loadEpgData();
                return T9.B_2.a;
            case 3:
                // Returns whatever finishRound returns, unlike kinds 1, 2 and 5, which return
                // T9.B_2.a.
                return GameView.finishRound((GameView) this.target);
            case 4:
                // Polymorphic descriptor bound to the serializer's base class
                ac.e_2 serializer = (ac.e_2) this.target;
                // The descriptor name is fixed, and the same serializer is both passed to
                // MultiActionHandler with kind 2 and supplies serializer.a as the second argument.
                return Ce.E0_2.f(cc.i_2.c("kotlinx.serialization.Polymorphic", cc.c_2.a_2.a, new cc.e_2[0], new MultiActionHandler(2, serializer)), serializer.a);
            case 5:
                ((ia.l_2) this.target).invoke(UiEvent.RetryClicked.INSTANCE);
                return T9.B_2.a;
            default:
                // Kinds 6 and above all reach this branch; 1.0f is passed with the base modifier
                // before the background is applied.
                return androidx.compose.foundation.g_2.a(SelrilixModifiersKt.selrilixBackground(androidx.compose.foundation.layout.g_2.c(androidx.compose.ui.d_2.a_2.w, 1.0f), 0, BackgroundColorLambda.INSTANCE), null, null, false, null, null, (ia.a_2) this.target, 28);
        }
    }
}
