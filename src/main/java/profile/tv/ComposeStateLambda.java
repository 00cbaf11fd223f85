/*
 * Packages one call to ProfileContent as a function of a Composer and an Integer. It captures a
 * flag, a one-argument action, a two-argument action, the user profiles view model, the tab menu
 * state and the profile tracker. It forwards them in that order with the composer and a changed
 * value derived from 1.
 */
package profile.tv;

import androidx.compose.runtime.Composer;
import feature.login.profile.UserProfilesViewModel;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import tv.tabmenu.TabMenuState;
import app.analytics.login.ProfileTracker;
import kotlin.Unit;

public final class ComposeStateLambda implements Function2 {
    public final boolean flag;
    public final Function1 action;
    public final Function2 pairAction;
    public final UserProfilesViewModel viewModel;
    public final TabMenuState tabMenuState;
    public final ProfileTracker tracker;

    /**
     * The trailing int is not stored, so the call always uses RecomposeScopeImplKt.updateChangedFlags(1) regardless of what was
     * passed.
     */
    public ComposeStateLambda(boolean flag, Function1 action, Function2 pairAction, UserProfilesViewModel userProfilesViewModel, TabMenuState tabMenuState, ProfileTracker profileTracker, int i) {
        this.flag = flag;
        this.action = action;
        this.pairAction = pairAction;
        // The view model, tab state and tracker are stored as references, so each invoke passes
        // the same objects and sees any change made to them in between.
        this.viewModel = userProfilesViewModel;
        this.tabMenuState = tabMenuState;
        this.tracker = profileTracker;
    }

    @Override // ia.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is checked only by the cast and getClass on the next line; a null
        // or non-Integer value throws before anything is drawn.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ProfilesScreenTvKt.ProfileContent(this.flag, this.action, this.pairAction, this.viewModel, this.tabMenuState, this.tracker, composer, changed);
        return Unit.INSTANCE;
    }
}
