/*
 * Callback that navigates the avatar picker fragment to a captured navigation model and shows its
 * welcome overlay. It looks the activity up when it runs instead of capturing it.
 */
package avatarpicker;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import app.common.NavigationModel;

import kotlin.jvm.functions.Function0;

import app.navigation.legacy.NavigateToEdit;
import navigation.NavigateToKt;

public final class FragmentActivityAction implements Function0 {
    public final AvatarPickerFragment fragment;
    public final NavigationModel navigationModel;
    public final NavigateToEdit navigateToEdit;

    public FragmentActivityAction(AvatarPickerFragment avatarPickerFragment, NavigationModel navigationModel, NavigateToEdit navigateToEdit) {
        this.fragment = avatarPickerFragment;
        this.navigationModel = navigationModel;
        this.navigateToEdit = navigateToEdit;
    }

    @Override
    public final Object invoke() {
        AvatarPickerFragment avatarPickerFragment = this.fragment;
        // getActivity() returns null while the fragment is not attached to an activity.
        FragmentActivity activity = avatarPickerFragment.getActivity();
        // With no activity, neither the navigation nor the overlay happens, and the call still
        // returns Unit.
        if (activity != null) {
            NavigateToKt.navigateTo(avatarPickerFragment, this.navigationModel);
            AvatarPickerFragment.showWelcomeOverlay(avatarPickerFragment, this.navigateToEdit, activity);
        }
        return Unit.INSTANCE;
    }
}
