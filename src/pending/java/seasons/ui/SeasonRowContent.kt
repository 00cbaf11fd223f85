/*
 * Adds one lazy row item per season node. The content type comes from SeasonItemLookup, and
 * SeasonItemContent draws each item; it also receives the scope, list state and scroll offset it
 * needs for scrolling.
 */
package seasons.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import app.collections3.ImmutableList
import app.series2.SeasonNode
import kotlinx.coroutines.CoroutineScope
import series.common.SeriesUiEvent

internal class SeasonRowContent(
    private val seasonNodes: ImmutableList<SeasonNode>,
    private val onEvent: (event: SeriesUiEvent) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val scrollOffset: Int,
) : (LazyListScope) -> Unit {
    override operator fun invoke(
        lazyRowScope: LazyListScope,
    ) {
        // Because key is null, items are identified by position, so if the nodes are reordered,
        // item state stays with the index rather than with the season.
        lazyRowScope.items(
            count = seasonNodes.size,
            key = null,
            contentType = SeasonItemLookup(seasonNodes),
            itemContent =
                SeasonItemContent(
                    seasonNodes,
                    onEvent,
                    coroutineScope,
                    lazyListState,
                    seasonNodes,
                    scrollOffset,
                ),
        )
    }
}
