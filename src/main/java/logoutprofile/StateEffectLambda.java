package logoutprofile;

import app.navigation.tv.MainScreenNavigateReference;
import app.navigation.tv.NavigateUpReference;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes LogoutProfileHost with the captured navigation references when
 * the composer asks for recomposition.
 */
public final class StateEffectLambda implements Function2 {

    public final NavigateUpReference effects;

    public final MainScreenNavigateReference state;

    /**
     * The changed argument is accepted but not stored; invoke always passes 1 instead.
     */
    public StateEffectLambda(
            NavigateUpReference state,
            MainScreenNavigateReference effects,
            int changed) {

        // Parameter names are crossed: the state parameter lands in the effects field and vice
        // versa, and invoke passes them in that order.
        this.effects = state;
        this.state = effects;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        LogoutProfileScreenKt.LogoutProfileHost(
                this.effects,
                this.state,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
