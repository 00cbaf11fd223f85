/*
 * Packages one call to ProfilesScreen with a captured profiles navigation model, a navigate-up
 * reference and changed flags, as a function of a Composer and an Integer.
 */
package profile.tv;

import androidx.compose.runtime.Composer;
import app.navigation.tv.NavigateUpReference;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelTv;

public final class ContentWrapperLambda implements Function2 {
    public final UserProfilesNavigationModelTv model;
    public final NavigateUpReference navigateUp;
    /**
     * Supplies the changed flags for the call in place of the Integer passed to invoke, whose
     * value is ignored.
     */
    public final int flags;

    public ContentWrapperLambda(UserProfilesNavigationModelTv userProfilesNavigationModelTv, NavigateUpReference navigateUpReference, int flags) {
        this.model = userProfilesNavigationModelTv;
        this.navigateUp = navigateUpReference;
        this.flags = flags;
    }

    @Override // ia.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // The next line casts and dereferences the Integer, so a null or non-Integer argument
        // throws.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The low bit is OR-ed into flags before updateChangedFlags, so the call always carries bit 1 set, e.g.
        // flags 4 becomes 5.
        ProfilesScreenTvKt.ProfilesScreen(this.model, this.navigateUp, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
