/*
 * Recompose lambda that redraws SeriesScreenTv from a captured success state, favorite, focus,
 * season overlay, details state, action callback and network preferences.
 */
package series.tv;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import app.mycontent.favorites.FavoriteUiModel;
import app.region.NetworkPreferences;

import cg.DetailsState;
import cg.SeasonOverlay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import series.common.ContentState;
import series.common.FocusState;

public final class CalendarNavigationInvoker implements Function2 {
    /**
     * All seven fields are final and replayed unchanged on every invoke, so a redraw shows the
     * values held when this lambda was created.
     */
    public final ContentState.SuccessState successState;
    public final FavoriteUiModel favorite;
    public final FocusState focusState;
    public final SeasonOverlay seasonOverlay;
    public final DetailsState detailsState;
    public final Function1 onAction;
    public final NetworkPreferences networkPreferences;

    public CalendarNavigationInvoker(ContentState.SuccessState successState, FavoriteUiModel favoriteUiModel, FocusState focusState, SeasonOverlay seasonOverlay, DetailsState detailsState, Function1 onAction, NetworkPreferences networkPreferences, int i) {
        this.successState = successState;
        this.favorite = favoriteUiModel;
        this.focusState = focusState;
        this.seasonOverlay = seasonOverlay;
        this.detailsState = detailsState;
        this.onAction = onAction;
        this.networkPreferences = networkPreferences;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a non-null Integer, or invoke
        // throws.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Arguments go to SeriesScreenTv in field order, followed by the Composer, a changed mask
        // from updateChangedFlags(1) and a trailing 0.
        SeriesScreenTvKt.SeriesScreenTv(this.successState, this.favorite, this.focusState, this.seasonOverlay, this.detailsState, this.onAction, this.networkPreferences, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
