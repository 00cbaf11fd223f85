package lazylist

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.abs

/**
 * The visible item whose centre lies nearest the centre of the viewport, or null while nothing is
 * laid out. Used to snap a fling to an item and to remember which item was centred.
 */
fun LazyListState.findClosestItem(): LazyListItemInfo? {
    val layoutInfo = layoutInfo
    // Item offsets count from the viewport start, so the centre is taken between the start and end
    // offsets (the start is negative when there is content padding before the first item).
    val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
    return layoutInfo.visibleItemsInfo.minByOrNull { abs(it.offset + it.size / 2 - viewportCenter) }
}
