/*
 * Runs one of eight callbacks by kind, and most of them pass the stored state, or a field of it,
 * to a one-argument callback. Kinds 0 and 6 write to a k0_2 before they act. Kind 4 alone returns
 * Boolean.TRUE instead of T9.B_2.a. The second constructor fixes kind 6 and stores a
 * ProfileTracker as the callback.
 */
package avatarpicker;

import a0.k0_2;

import actions.PlayabilityAction;

import listpref.SettingsItem;

import app.plug.NavigablePlug;

import app.analytics.login.ProfileTracker;

import devicecode.DeviceCodeSplitUiModel;

import devicecode.LoginMethod;

import ui.episode.LinkButtonUiModel;

import app.player.ui2.VelviBex;

import mycontent2.MyContentItem;

import settings.SettingsClick;

public final class CallbackLambda implements ia.a_2 {
    public final int kind;
    public final Object state;
    public final Object callback;

    /**
     * The second argument is kept as callback and the third as state; which types they must have
     * depends on the kind.
     */
    public CallbackLambda(int i, T9.g_2 routeCallbacks, Object obj) {
        this.kind = i;
        this.callback = routeCallbacks;
        this.state = obj;
    }

    public CallbackLambda(k0_2 mutableState, ProfileTracker profileTracker, DeviceCodeSplitUiModel deviceCodeSplitUiModel) {
        this.kind = 6;
        this.callback = profileTracker;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((k0_2) this.state).setValue(Boolean.TRUE);
                ((ia.a_2) this.callback).invoke();
                return T9.B_2.a;
            case 1:
                ((ia.l_2) this.callback).invoke(((LinkButtonUiModel) this.state).href);
                return T9.B_2.a;
            case 2:
                ((ia.l_2) this.callback).invoke((MyContentItem.FavoriteItem) this.state);
                return T9.B_2.a;
            case 3:
                ((ia.l_2) this.callback).invoke((NavigablePlug) this.state);
                return T9.B_2.a;
            case 4:
                ((ia.l_2) this.callback).invoke((PlayabilityAction.Selected) this.state);
                return Boolean.TRUE;
            case 5:
                SettingsClick settingsClick = ((SettingsItem.IconTitleAndSubtitleItem) this.state).settingsClick;
                ((ia.l_2) this.callback).invoke(settingsClick);
                return T9.B_2.a;
            case 6:
                ((k0_2) this.state).setValue(LoginMethod.Code.INSTANCE);
                ProfileTracker tracker = (ProfileTracker) this.callback;
                // Mask 12 sets bits 2 and 3 (4 + 8), so the two trailing parameters passed as null
                // take their default values.
                ProfileTracker.trackEvent$default(tracker, "add-profile", "use-activation-code", null, null, 12);
                return T9.B_2.a;
            default:
                ((ia.l_2) this.callback).invoke((VelviBex.AdultPromotion) this.state);
                return T9.B_2.a;
        }
    }
}
