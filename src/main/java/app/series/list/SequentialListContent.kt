/*
 * Builds the whole lazy list for a sequential series. It adds a top item with the season and
 * filter content, then a sticky header built from all episodes, then one row per episode of the
 * current list. Row keys are derived as in EpisodeGroupColumn, with repeated base keys suffixed
 * and passed to reportNonFatal before the rows are added.
 */
package app.series.list

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import app.mycontent.favorites.FavoriteUiModel
import app.episode.item.ContentTopUiModel
import app.layout.stickyListHeader
import logging.reportNonFatal
import kotlinx.collections.immutable.ImmutableList
import season.model.SeasonItem
import series.common.ContentState
import series.common.SeriesUiEvent

internal class SequentialListContent(
  private val lazyListState: LazyListState,
  private val enabled: Boolean,
  private val episodes: ImmutableList<SeasonItem>,
  private val selectedSeason: ContentTopUiModel,
  private val sequenceFilter: FavoriteUiModel,
  private val series: ContentState.SuccessState,
  private val onEvent: (SeriesUiEvent) -> Unit,
  private val allEpisodes: ImmutableList<SeasonItem>,
  private val index: Int): (LazyListScope) -> Unit {

override fun invoke(lazyColumn: LazyListScope) {
  // Added first, so it takes list position 0 and the header follows it.
  lazyColumn.item {
    SeriesItemContent(selectedSeason, sequenceFilter, series, lazyListState, onEvent)
  }
  // The header is built from allEpisodes while the rows below use episodes; the enabled flag is
  // passed on to stickyListHeader.
  lazyColumn.stickyListHeader(lazyListState, enabled) {
    SeriesHeaderContent(allEpisodes, index, onEvent)
  }
  val itemsSize = episodes.size
  // Lazy list keys must be unique: repeated keys get a suffix and are reported
  val indicesByKey = LinkedHashMap<String, MutableList<Int>>()
  val keys = ArrayList<String>(episodes.size)
  for (i in 0 until episodes.size) {
    val item = episodes[i]
    var key = item.key()
    val indices = indicesByKey.getOrPut(key) { ArrayList() }
    // For example, base keys x, x, y give x, x-unique1, y, and x is reported with count=1.
    if (indices.isNotEmpty()) {
      key = key + "-unique" + indices.size
    }
    indices.add(i)
    keys.add(key)
  }
  val duplicates = indicesByKey.filterValues { it.size > 1 }
  if (duplicates.isNotEmpty()) {
    val details = duplicates.map { (key, indices) -> key + "=" + indices.map { episodes[it].toString() } }
    reportNonFatal("Found key(s) that weren't unique!", "count=" + duplicates.size + ", " + details, null)
  }
  // Each row composes SeriesItemsContent with the full list and its own position, keyed by the
  // list built above.
  lazyColumn.items(
      itemsSize, key = { keys[it] }) { itemIndex ->
    SeriesItemsContent(
      items = episodes,
      series = series,
      onItemClick = onEvent,
      selectedSeason = episodes,
      index = itemIndex,
    )
  }
}
}
