/*
 * Fills a lazy column with the items of one season, picked by index from the loaded series state.
 * It first derives a unique key for each item and passes any repeated base keys to reportNonFatal.
 * It then hands every row to EpisodeItemContent, with KeyLookup mapping row positions to the
 * derived keys.
 */
package app.series.list

import androidx.compose.foundation.lazy.LazyListScope
import logging.reportNonFatal
import app.theme.DeviceType
import series.common.ContentState
import series.common.SeriesUiEvent

internal class EpisodeGroupColumn(
private val seriesState: ContentState.SuccessState,
private val index: Int,
private val onEpisodeClick: (SeriesUiEvent) -> Unit,
private val screenSize: DeviceType) : (LazyListScope) -> Unit {

override fun invoke(lazyColumn: LazyListScope) {
  val items= seriesState.seasons[index].episodes
  val itemsSize = items.size
  // Lazy list keys must be unique: repeated keys get a suffix and are reported
  val indicesByKey = LinkedHashMap<String, MutableList<Int>>()
  val keys = ArrayList<String>(items.size)
  for (i in 0 until items.size) {
    val episode = items[i]
    var key = episode.key()
    val indices = indicesByKey.getOrPut(key) { ArrayList() }
    // The second and later repeats get the count of earlier ones as a suffix, so base keys a, b,
    // a, a become a, b, a-unique1, a-unique2.
    if (indices.isNotEmpty()) {
      key = key + "-unique" + indices.size
    }
    indices.add(i)
    keys.add(key)
  }
  // Only base keys seen more than once are kept, each with all its positions; with the example
  // above this gives a=[0, 2, 3] and count=1.
  val duplicates = indicesByKey.filterValues { it.size > 1 }
  if (duplicates.isNotEmpty()) {
    val details = duplicates.map { (key, indices) -> key + "=" + indices.map { items[it].toString() } }
    reportNonFatal("Found key(s) that weren't unique!", "count=" + duplicates.size + ", " + details, null)
  }
  // Built once per call and shared by every row of this season.
  val content = EpisodeItemContent(items, onEpisodeClick, screenSize, seriesState, index)
  lazyColumn.items(itemsSize, key = KeyLookup(keys)) { itemIndex ->
    with(content) { invoke(itemIndex) }
  }
}
}
