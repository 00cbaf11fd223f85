/*
 * Zero-argument callback that runs one of three navigation or menu actions picked by kind, reading
 * three captured objects whose types depend on that kind. The convenience constructor fixes kind 1
 * and takes its arguments in a different order from the general one. As a result, the activity
 * ends up in extra and the model in value.
 */
package avatarpicker;

import androidx.fragment.app.FragmentActivity;

import base.Unit;

import common.NavigationModel;

import functions.Function0;
import functions.Function1;

import epg.ui.DropdownMenuItem;

import app.navigation.legacy.NavigateToEdit;
import app.navigation.legacy.NavigationHandler;
import app.navigation.legacy.NavigationUtils;

import profile.tv.NavigationModelKt;

import runtime.MutableState;

import app.navigation3.NavigationUtil;

public final class ActionThunk implements Function0 {
    // Selects which of the captured actions runs in invoke().
    public final int kind;
    public final Object target;
    public final Object value;
    public final Object extra;

    public ActionThunk(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.value = obj2;
        this.extra = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The model is adapted using the enabled flag of the captured NavigateToEdit
                // before the host fragment navigates.
                NavigateToEdit navigateToEdit = (NavigateToEdit) this.extra;
                NavigationHandler.navigate((NavigationHostFragment) this.target, NavigationModelKt.adaptNavigationModel((NavigationModel) this.value, navigateToEdit.enabled));
                return Unit.INSTANCE;
            case 1:
                // A new fragment is built on every invoke, and it receives the navigation model
                // before it is shown.
                AvatarPickerFragment avatarPickerFragment = new AvatarPickerFragment();
                NavigationUtils.setNavigationModel(avatarPickerFragment, (NavigationModel) this.value);
                ((NavigationUtil) this.target).showFragmentInActivity((FragmentActivity) this.extra, avatarPickerFragment, null);
                return Unit.INSTANCE;
            // Sets the captured state to false before invoking the callback with the chosen menu
            // item.
            default:
                ((MutableState) this.extra).setValue(Boolean.FALSE);
                ((Function1) this.target).invoke((DropdownMenuItem) this.value);
                return Unit.INSTANCE;
        }
    }

    public ActionThunk(NavigationUtil navigationUtil, FragmentActivity fragmentActivity, NavigationModel navigationModel) {
        this.kind = 1;
        this.target = navigationUtil;
        this.extra = fragmentActivity;
        this.value = navigationModel;
    }
}
