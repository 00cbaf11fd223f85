/*
 * Handles a pick from the season list. For a sequential series it sends a selection event, stores
 * that season's first episode row, and starts an animated scroll there. For other series types
 * only seasons without children react.
 */
package app.bottomsheet

import androidx.compose.runtime.MutableIntState
import app.ui.placement.AnimateToEpisodeCoroutine
import app.ui.placement.SeasonChangeAnimationState as SeasonScrollState
import kotlinx.coroutines.launch
import no.renrolor.tv.library.series.data.network.model.series.common.SeriesType
import season.model.SeasonItem
import app.series2.SeasonNode
import series.common.ContentState
import series.common.SeriesUiEvent

internal class SeasonSelectionHandler(
    private val seriesState: ContentState.SuccessState,
    private val onEvent: (SeriesUiEvent) -> Unit,
    private val scope: SeasonScrollState,
    private val offset: Int,
    private val lazyListState: MutableIntState,
) : Function1<SeasonNode.Season, Unit> {
    override fun invoke(season: SeasonNode.Season) {
        val seasonId = season.seasonId
        if (seriesState.seriesType == SeriesType.SEQUENTIAL) {
            onEvent(SeriesUiEvent.OnSequentialSeasonSelected(seasonId))
            // If no episode row belongs to the season, -1 is coerced to 0, so the list targets its
            // top.
            val index = seriesState.episodes.indexOfFirst { it is SeasonItem.EpisodeItem && it.seasonId == seasonId }.coerceAtLeast(0)
            lazyListState.intValue = index
            // Integer division: an offset of 500 gives a delta of -100.
            val delta = -offset / 5
            // A new pick replaces any unfinished scroll animation instead of running alongside it.
            scope.job?.cancel()
            scope.job = scope.coroutineScope.launch { AnimateToEpisodeCoroutine(scope, index, delta).run(this) }
        } else if (!season.hasChildren) {
            onEvent(SeriesUiEvent.OnStandardSeasonSelected(seasonId))
            // A standard season with children gets no event, and the stored index is left
            // unchanged.
            lazyListState.intValue = 1
        }
    }
}
