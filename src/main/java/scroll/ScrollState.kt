package scroll

import androidx.compose.foundation.lazy.LazyListState

/**
 * The phone series page's scroll position: the list state that its episode list (or, for a
 * sequential series, its season pages) scrolls with, kept by the page across recompositions.
 */
class ScrollState(private val listState: LazyListState) {
    fun offset(): LazyListState = listState
}
