/*
 * Compose content lambda that stores the program model, recommendations, playability state,
 * favorite model and event callback. On invoke it hands them all to ProgramPageLayout together
 * with the Composer. The Integer second argument is only checked by a cast, and its value never
 * reaches the composable.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import app.mycontent.favorites.FavoriteUiModel;
import app.program.RecommendationsUIModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import playability.PlayabilityState;
import ui.episode.ProgramUiModel;

public final class RepositoryScreenLambda implements Function2 {
    public final ProgramUiModel programUiModel;
    public final RecommendationsUIModel recommendations;
    public final PlayabilityState playabilityState;
    public final FavoriteUiModel favorite;
    /**
     * Receives the events that ProgramPageLayout emits. The lambda itself does not call it.
     */
    public final Function1 callback;

    public RepositoryScreenLambda(ProgramUiModel programUiModel,
                                  RecommendationsUIModel recommendations,
                                  PlayabilityState playabilityState,
                                  FavoriteUiModel favorite,
                                  Function1 callback, int flags) {
        this.programUiModel = programUiModel;
        this.recommendations = recommendations;
        this.playabilityState = playabilityState;
        this.favorite = favorite;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Always passes androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), so the flags value given to the constructor has no effect.
        ProgramPageLayoutKt.ProgramPageLayout(programUiModel, recommendations, playabilityState,
                favorite, callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
