/*
 * Runs one of five actions on a single stored target, chosen by kind. It can return the target as
 * a Modifier, call getUserProfiles on a view model, or send OnLoginSheetDismissed to a callback.
 * It can also build a shimmer-pulse modifier for a Shape, or wrap a player model's playable form
 * in observable state. The target must match the cast for its kind, or the call throws
 * ClassCastException.
 */
package avatarpicker;

import app.screen.actions.ScreenAction;

import app.shimmer.ShimmerModifierKtKt;
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel;

import feature.login.profile.UserProfilesViewModel;
import androidx.compose.runtime.SnapshotStateKt;

public final class NavigationLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public NavigationLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (androidx.compose.ui.Modifier) this.target;
            case 1:
                ((UserProfilesViewModel) this.target).getUserProfiles();
                return kotlin.Unit.INSTANCE;
            case 2:
                ((kotlin.jvm.functions.Function1) this.target).invoke(ScreenAction.OnLoginSheetDismissed.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                return ShimmerModifierKtKt.shimmerPulse(androidx.compose.ui.Modifier.Companion, (androidx.compose.ui.graphics.Shape) this.target);
            default:
                // Any kind other than 0 to 3 lands here; with structural equality, writing an
                // equal value later does not count as a change.
                return SnapshotStateKt.mutableStateOf(((PlayerNavigationModel) this.target).toNrkPlayable(), SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
