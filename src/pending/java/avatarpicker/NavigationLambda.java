package avatarpicker;

import app.screen.actions.ScreenAction;

import app.shimmer.ShimmerModifierKt;

import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel;

import feature.login.profile.UserProfilesViewModel;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Kind 0 returns the target modifier unchanged; kind 4 wraps the playable from the navigation
 * model in a state.
 */
public final class NavigationLambda implements ia.a_2 {
    public final int kind;
    public final Object target;

    public NavigationLambda(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (androidx.compose.ui.d_2) this.target;
            case 1:
                ((UserProfilesViewModel) this.target).getUserProfiles();
                return T9.B_2.a;
            case 2:
                ((ia.l_2) this.target).invoke(ScreenAction.OnLoginSheetDismissed.INSTANCE);
                return T9.B_2.a;
            case 3:
                return ShimmerModifierKt.shimmerPulse(androidx.compose.ui.d_2.a_2.w, (u0.m0_2) this.target);
            default:
                return SnapshotStateKt.mutableStateOf(((PlayerNavigationModel) this.target).toNrkPlayable(), SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
