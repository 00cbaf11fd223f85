/*
 * Renders one pager page as a fixed-width lazy column for the season at the page index. The column
 * uses that page's own scroll state, with an EpisodeGroupColumn as its content.
 */
package app.series.list

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.theme.DeviceType
import series.common.ContentState
import series.common.SeriesUiEvent

internal class SequentialPagerContent(
private val pageWidth: Dp,
private val items: ArrayList<LazyListState>,
private val series: ContentState.SuccessState,
private val onEvent: (SeriesUiEvent) -> Unit,
private val screenSize: DeviceType){

@Composable
fun PagerScope.content(index: Int) {
  val modifier = Modifier.width(pageWidth)
  // One list state per page keeps each page's scroll position; items must hold an entry for every
  // page index.
  val state = items[index]
  // Remembered on all four inputs, so the content object is rebuilt only when one of them changes.
  val content = remember(series, index, onEvent, screenSize) {
    EpisodeGroupColumn(series, index, onEvent, screenSize)
  }
  LazyColumn(
    modifier = modifier,
    state = state,
    content = content)
}
}
