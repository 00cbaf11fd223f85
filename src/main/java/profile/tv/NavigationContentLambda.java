/*
 * Packages one of two navigation composables, chosen by variant, as a function of a Composer and
 * an Integer. Variant 0 hosts profile navigation and any other variant runs EEA navigation. Each
 * branch casts the shared model and reference fields to its own types. Each passes the composer
 * and the captured flags, low bit set, through updateChangedFlags.
 */
package profile.tv;

import androidx.compose.runtime.Composer;
import app.navigation.tv.MainScreenNavigate;
import app.navigation.tv.MainScreenNavigateReference;
import app.navigation.tv.NavigateUpReference;
import we.EeaNavigation;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import no.renrolor.tv.core.common.navigation.model.ConfirmEeaNavigationModelTv;
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv;
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelTv;
import kotlin.Unit;

public final class NavigationContentLambda implements Function2 {
    public final int variant;
    /**
     * Typed as the general navigation model because its concrete type depends on variant: a
     * user-profiles model for 0 and an EEA confirmation model otherwise.
     */
    public final NavigationModelTv model;
    public final MainScreenNavigate navigate;
    /**
     * Held as Object for the same reason: a MainScreenNavigateReference for variant 0 and a
     * NavigateUpReference otherwise. A mismatch throws ClassCastException in invoke.
     */
    public final Object reference;
    public final int flags;

    public NavigationContentLambda(NavigationModelTv navigationModelTv, MainScreenNavigate mainScreenNavigate, Object reference, int flags, int variant) {
        this.variant = variant;
        this.model = navigationModelTv;
        this.navigate = mainScreenNavigate;
        this.reference = reference;
        this.flags = flags;
    }

    @Override // ia.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0:
                // OR-ing 1 keeps the captured bits and sets the lowest, e.g. flags 6 becomes 7 and
                // flags 7 stays 7.
                ProfilesScreenTvKt.ProfileNavHost((UserProfilesNavigationModelTv) this.model, this.navigate, (MainScreenNavigateReference) this.reference, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                EeaNavigation.INSTANCE.navigateEea((ConfirmEeaNavigationModelTv) this.model, this.navigate, (NavigateUpReference) this.reference, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
