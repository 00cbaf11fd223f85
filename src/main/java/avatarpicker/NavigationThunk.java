/*
 * Zero-argument callback that runs one of six actions picked by kind, casting the two captured
 * objects to whatever that action needs. The pairing of kind with the types of target and value is
 * set when the callback is constructed. A mismatch fails with ClassCastException inside invoke.
 */
package avatarpicker;

import kotlin.Unit;

import app.configscreen.TordaDexViewModel;

import epg.tv.EpgEntryUiModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.navigation.tv.MainScreenNavigateReference;


import androidx.navigation.NavOptionsBuilderKt;

import no.renrolor.tv.core.common.navigation.model.AvatarScreenData;
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel;

import app.preferences.PreferenceValue;

import app.navigation.callbacks.MultiModeLambda;
import app.navigation.callbacks.SingleUserProfilePickerViewModel;

import navigation.compose.SettingsClick;

import androidx.compose.runtime.MutableState;

import app.listpref.SettingsItem;

public final class NavigationThunk implements Function0<Unit> {
    // Selects which of the captured actions runs in invoke().
    public final int kind;
    public final Object target;
    public final Object value;

    public NavigationThunk(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            // Loads avatars for the profile id carried by the screen data.
            case 0:
                ((AvatarPickerViewModel) this.target).loadAvatars(((AvatarScreenData) this.value).getProfileId());
                return Unit.INSTANCE;
            // Records an exited event with no extra data, then navigates to a new front page using
            // options built by MultiModeLambda(0).
            case 1:
                ((SingleUserProfilePickerViewModel) this.target).trackEvent("exited", null);
                final PageNavigationModel.Frontpage frontpage = new PageNavigationModel.Frontpage();
                ((MainScreenNavigateReference) this.value).invoke(frontpage, NavOptionsBuilderKt.navOptions((Function1) new MultiModeLambda(0)));
                return Unit.INSTANCE;
            // Sets the state to true before toggling, so the flag is already set when
            // toggleEnabled runs.
            case 2:
                ((MutableState) this.value).setValue(Boolean.TRUE);
                ((TordaDexViewModel) this.target).toggleEnabled();
                return Unit.INSTANCE;
            // Passes the preference value with FALSE as the second argument.
            case 3:
                ((Function2) this.target).invoke((PreferenceValue) this.value, Boolean.FALSE);
                return Unit.INSTANCE;
            // Forwards the item's SettingsClick to the callback.
            case 4:
                SettingsClick navigationRequest = ((SettingsItem.IconAndTitleItem) this.value).getSettingsClick();
                ((Function1) this.target).invoke(navigationRequest);
                return Unit.INSTANCE;
            // Any kind above 4 or below 0 lands here and forwards the program entry.
            default:
                ((Function1) this.target).invoke((EpgEntryUiModel.ProgramEntry) this.value);
                return Unit.INSTANCE;
        }
    }
}
