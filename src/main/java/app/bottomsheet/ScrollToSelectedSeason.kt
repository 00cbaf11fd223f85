/*
 * Scrolls the season list so the selected season is on screen. It finds the first selected season
 * and scrolls the lazy list to that season's index when its row is not among the visible items. It
 * then asks that row's bring-into-view requester to finish positioning it; seasons and seasonItems
 * are indexed in parallel.
 */
package app.bottomsheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import app.series2.SeasonNode
import epg.SeasonId
import kotlinx.collections.immutable.ImmutableList

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun ScrollToSelectedSeason(
    seasons: ImmutableList<SeasonNode.Season>,
    includeSelected: Boolean,
    navigationState: LazyListState,
    seasonItems: List<BringIntoViewRequester>,
) {
    val selectedSeason = seasons.firstOrNull {
        it.isSelected
    }

    // Nothing happens when no season is selected or includeSelected is false.
    if (selectedSeason != null && includeSelected) {
        // never scroll to this season
        if (selectedSeason.seasonId.id == SeasonId.latestSeasonKey) {
            return
        }
        val index = seasons.indexOf(element = selectedSeason)
        val visible = navigationState.layoutInfo.visibleItemsInfo.any {
            it.index == index
        }
        // Example: with the selected season at index 5 and rows 0 to 3 visible, the list first
        // scrolls to item 5, so that row is laid out when bringIntoView is called on its
        // requester.
        if (visible.not()) {
            navigationState.animateScrollToItem(
                index = index,
            )
        }
        seasonItems[index].bringIntoView()
    }
}
