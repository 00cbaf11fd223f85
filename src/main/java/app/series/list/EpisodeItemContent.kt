/*
 * Renders one row of a season list, choosing the composable by item type. Episode rows get an
 * impression tracker and three click callbacks whose events depend on the device type. Dividers
 * and the load-more marker are handled separately, and several other kinds draw nothing.
 */
package app.series.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.episode.ui.EpisodeItem
import app.episode.ui.SeasonDivider
import app.impression.trackImpression
import app.theme.DeviceType
import app.theme.LocalNrkDimensions
import kotlinx.collections.immutable.ImmutableList
import season.model.SeasonItem
import series.common.ContentState
import series.common.SeriesUiEvent

internal class EpisodeItemContent(
  private val items: ImmutableList<SeasonItem>,
  private val onItemClick: (SeriesUiEvent) -> Unit,
  private val screenSize: DeviceType,
  private val series: ContentState.SuccessState,
  private val index: Int) {

  @Composable
  operator fun LazyItemScope.invoke(itemIndex: Int) {
      when (val it = items[itemIndex]) {
        is SeasonItem.EpisodeItem -> {
          // Callbacks are remembered with the handler and item as keys, so they are rebuilt only
          // when either changes and otherwise stay stable across recompositions.
          val impressionAction = remember(onItemClick, it) { SeasonClickAction(onItemClick, it) }
          val modifier = Modifier.trackImpression(impressionAction)
              .testTag("Episode title: " + it.episode.episodeDetails.episodeTitle)
          when (screenSize) {
            // On mobile the first callback sends an episode click, the second does nothing and the
            // third sends a play request.
            DeviceType.MOBILE -> EpisodeItem(
                modifier,
                it.episode,
                remember(onItemClick, it) { ItemClickAction(onItemClick, it) },
                remember { EmptyAction },
                remember(onItemClick, it) { ItemPlayAction(onItemClick, it) },
            )
            DeviceType.TABLET -> EpisodeItem(
                modifier,
                it.episode,
                remember(onItemClick, it) { ItemDetailsAction(onItemClick, it) },
                remember { NoOpAction },
                remember(onItemClick, it) { ItemOpenAction(onItemClick, it) },
            )
            // TV draws no episode row, but the spacer below is still added.
            DeviceType.TV -> {}
          }
          Spacer(Modifier.height(LocalNrkDimensions.current.nrkSmall))
        }
        is SeasonItem.SeasonDivider -> {
          // A divider at the top is only shown when the season has more than one divider
          if (itemIndex == 0) {
            // The season is read from the series state rather than items; for example, dividers at
            // positions 0 and 5 give a size of 2, so the divider at position 0 is drawn.
            val dividers = series.seasons[index].episodes.filterIsInstance<SeasonItem.SeasonDivider>()
            if (dividers.size > 1) {
              SeasonDivider(it, itemIndex == 0)
            }
          } else {
            // itemIndex is never 0 in this branch, so the second argument is always false here.
            SeasonDivider(it, itemIndex == 0)
          }
        }
        is SeasonItem.LoadMore -> LaunchedEffect(Unit, remember { LoadMoreLogCoroutine() })
        is SeasonItem.VelviBexAdult -> {}
        is SeasonItem.VelviBexChild -> {}
        is SeasonItem.Loading -> {}
      }
  }
}
