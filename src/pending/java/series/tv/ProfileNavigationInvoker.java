/*
 * Recompose lambda that redraws ProfileNavigation with a captured series model, main-screen
 * navigation and navigate-up reference.
 */
package series.tv;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import profile.ProfileNavigationKt;

import kotlin.Unit;

import app.navigation.tv.MainScreenNavigate;
import app.navigation.tv.NavigateUpReference;

import kotlin.jvm.functions.Function2;

import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel;

public final class ProfileNavigationInvoker implements Function2 {
    public final SeriesNavigationModel navigationModel;
    public final MainScreenNavigate mainScreenNavigate;
    public final NavigateUpReference navigateUp;

    /**
     * The three references are stored as given and reused on every invoke.
     */
    public ProfileNavigationInvoker(SeriesNavigationModel seriesNavigationModel, MainScreenNavigate mainScreenNavigate, NavigateUpReference navigateUpReference, int i) {
        this.navigationModel = seriesNavigationModel;
        this.mainScreenNavigate = mainScreenNavigate;
        this.navigateUp = navigateUpReference;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer comes from the first argument; the second must be a non-null Integer or
        // getClass throws.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed mask is updateChangedFlags(1), independent of any stored value.
        ProfileNavigationKt.ProfileNavigation(this.navigationModel, this.mainScreenNavigate, this.navigateUp, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
