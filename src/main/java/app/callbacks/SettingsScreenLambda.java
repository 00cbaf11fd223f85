/*
 * Compose content lambda that replays one ProgramPageContent call. The constructor captures the
 * page state, recommendations, playability, favorite, login-teaser flag, event callback, modifier
 * and defaults mask, and invoke passes them along with the given Composer. The second argument is
 * only cast to Integer, so a non-Integer or null value fails before anything is rendered.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.mycontent.favorites.FavoriteUiModel;
import app.program.ProgramPageState;
import app.program.RecommendationsUIModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import playability.PlayabilityState;

/**
 * Keeps the arguments for one ProgramPageContent call; only defaults is kept, and changed is
 * dropped.
 */
public final class SettingsScreenLambda implements Function2 {
    public final ProgramPageState programPageState;
    public final RecommendationsUIModel recommendations;
    public final PlayabilityState playabilityState;
    public final FavoriteUiModel favorite;
    public final boolean showLoginTeaser;
    public final Function1 callback;
    public final Modifier modifier;
    /**
     * Kept unchanged from the constructor and passed as the final argument of ProgramPageContent,
     * after the changed mask.
     */
    public final int defaults;

    public SettingsScreenLambda(ProgramPageState programPageState,
                                RecommendationsUIModel recommendations,
                                PlayabilityState playabilityState, FavoriteUiModel favorite,
                                boolean showLoginTeaser, Function1 callback, Modifier modifier,
                                int changed, int defaults) {
        this.programPageState = programPageState;
        this.recommendations = recommendations;
        this.playabilityState = playabilityState;
        this.favorite = favorite;
        this.showLoginTeaser = showLoginTeaser;
        this.callback = callback;
        this.modifier = modifier;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Modifier follows the callback and comes before the Composer, and the changed mask comes
        // before defaults. Both are plain ints, so swapping them would still compile but would
        // send each value to the wrong parameter.
        ProgramPageScreenKt.ProgramPageContent(programPageState, recommendations, playabilityState,
                favorite, showLoginTeaser, callback, modifier, composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), defaults);
        return Unit.INSTANCE;
    }
}
