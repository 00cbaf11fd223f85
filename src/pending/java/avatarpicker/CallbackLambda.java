package avatarpicker;

import androidx.compose.runtime.MutableState;

import actions.PlayabilityAction;

import app.listpref.SettingsItem;

import app.plug.NavigablePlug;

import app.analytics.login.ProfileTracker;

import devicecode.DeviceCodeSplitUiModel;

import devicecode.LoginMethod;

import ui.episode.LinkButtonUiModel;

import app.player.ui2.VelviBex;

import mycontent2.MyContentItem;

import navigation.compose.SettingsClick;

/**
 * state and callback are cast according to kind; kind 4 returns TRUE instead of unit.
 */
public final class CallbackLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object state;
    public final Object callback;

    /**
     * The callback is stored from the second argument and the state from the third, so argument
     * order differs from field order.
     */
    public CallbackLambda(int i, kotlin.Function routeCallbacks, Object obj) {
        this.kind = i;
        this.callback = routeCallbacks;
        this.state = obj;
    }

    /**
     * The device-code model is not stored; this constructor always creates kind 6.
     */
    public CallbackLambda(MutableState mutableState, ProfileTracker profileTracker, DeviceCodeSplitUiModel deviceCodeSplitUiModel) {
        this.kind = 6;
        this.callback = profileTracker;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.state).setValue(Boolean.TRUE);
                ((kotlin.jvm.functions.Function0) this.callback).invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                ((kotlin.jvm.functions.Function1) this.callback).invoke(((LinkButtonUiModel) this.state).getHref());
                return kotlin.Unit.INSTANCE;
            case 2:
                ((kotlin.jvm.functions.Function1) this.callback).invoke((MyContentItem.FavoriteItem) this.state);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((kotlin.jvm.functions.Function1) this.callback).invoke((NavigablePlug) this.state);
                return kotlin.Unit.INSTANCE;
            case 4:
                ((kotlin.jvm.functions.Function1) this.callback).invoke((PlayabilityAction.Selected) this.state);
                return Boolean.TRUE;
            case 5:
                SettingsClick settingsClick = ((SettingsItem.IconTitleAndSubtitleItem) this.state).getSettingsClick();
                ((kotlin.jvm.functions.Function1) this.callback).invoke(settingsClick);
                return kotlin.Unit.INSTANCE;
            case 6:
                ((MutableState) this.state).setValue(LoginMethod.Code.INSTANCE);
                ProfileTracker tracker = (ProfileTracker) this.callback;
                // label and value are passed as null, trackEvent's defaults for its two
                // optional parameters.
                tracker.trackEvent("add-profile", "use-activation-code", null, null);
                return kotlin.Unit.INSTANCE;
            default:
                ((kotlin.jvm.functions.Function1) this.callback).invoke((VelviBex.AdultPromotion) this.state);
                return kotlin.Unit.INSTANCE;
        }
    }
}
