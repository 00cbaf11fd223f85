/*
 * Callback that navigates the avatar picker fragment to a captured navigation model and then shows
 * the welcome overlay for the same fragment. The activity is captured when the callback is built,
 * so nothing here checks whether the fragment is still attached.
 */
package avatarpicker;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import app.common.NavigationModel;

import kotlin.jvm.functions.Function0;

import app.navigation.legacy.NavigateToEdit;
import navigation.NavigateToKt;

public final class FragmentActionWithActivity implements Function0<Unit> {
    public final AvatarPickerFragment fragment;
    public final NavigationModel navigationModel;
    public final NavigateToEdit navigateToEdit;
    public final FragmentActivity activity;

    public FragmentActionWithActivity(AvatarPickerFragment avatarPickerFragment, NavigationModel navigationModel, NavigateToEdit navigateToEdit, FragmentActivity fragmentActivity) {
        this.fragment = avatarPickerFragment;
        this.navigationModel = navigationModel;
        this.navigateToEdit = navigateToEdit;
        this.activity = fragmentActivity;
    }

    @Override
    public final Unit invoke() {
        AvatarPickerFragment avatarPickerFragment = this.fragment;
        NavigateToKt.navigateTo(avatarPickerFragment, this.navigationModel);
        // Runs only after navigateTo returns, so the overlay is requested after the navigation
        // step.
        AvatarPickerFragment.showWelcomeOverlay(avatarPickerFragment, this.navigateToEdit, this.activity);
        return Unit.INSTANCE;
    }
}
