/*
 * Snaps the list so its first visible item sits at offset zero, unless skipScroll is set.
 */
package app.bottomsheet

import androidx.compose.foundation.lazy.LazyListState

suspend fun SeriesBottomScrollEffect(skipScroll: Boolean, pagerState: LazyListState) {
    if (skipScroll) return
    val firstIndex = pagerState.firstVisibleItemIndex
    pagerState.scrollToItem(firstIndex)
}
