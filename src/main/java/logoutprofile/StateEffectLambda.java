/*
 * Redraws the logout profile host with two captured navigation references; invoke casts its first
 * argument to Composer, ignores the second, and calls LogoutProfileScreenKt.LogoutProfileHost.
 */
package logoutprofile;

import app.navigation.tv.MainScreenNavigateReference;
import app.navigation.tv.NavigateUpReference;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateEffectLambda implements Function2 {

    public final NavigateUpReference dependencies;

    public final MainScreenNavigateReference actions;

    public StateEffectLambda(
            NavigateUpReference dependencies,
            MainScreenNavigateReference actions,
            int changed) {

        this.dependencies = dependencies;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The changed flags are the fixed value 1 through updateChangedFlags, not the
        // constructor's changed argument, so the host is always called with the same flags.
        LogoutProfileScreenKt.LogoutProfileHost(
                this.dependencies,
                this.actions,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
