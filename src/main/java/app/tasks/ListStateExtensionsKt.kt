package app.tasks

import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

/**
 * Scrolls to the item at the given index, then scrolls further by the distance that [positionSpec]
 * calculates for the item within the viewport.
 * Does nothing if the visibility check times out after 1 second, or if the item is not among
 * the visible items after scrolling.
 */
internal suspend fun LazyListState.scrollToItemWithBringIntoViewSpec(
    index: Int,
    positionSpec: BringIntoViewSpec
) {
    // Waits up to 1 second for a first layout; with no visible items yet, scrolling to an index
    // cannot be measured, so the function returns without scrolling.
    val visible = withTimeoutOrNull(1.seconds) {
        snapshotFlow { layoutInfo.visibleItemsInfo.isNotEmpty() }.first { it }
    }
    if (visible == null) return
    scrollToItem(index)

    // Reads layout info again after scrollToItem, so the offset reflects the item's new position;
    // returns if the index is outside the list.
    val itemInfo = layoutInfo.visibleItemsInfo.find { it.index == index } ?: return

    val viewportSize = when (layoutInfo.orientation) {
        Orientation.Horizontal -> layoutInfo.viewportSize.width.toFloat()
        Orientation.Vertical -> layoutInfo.viewportSize.height.toFloat()
    }

    // Item start is given relative to the viewport start, e.g. offset 40 with viewportStartOffset
    // -16 passes 24.
    val offset = positionSpec.calculateScrollDistance(
        itemInfo.offset.toFloat() + layoutInfo.viewportStartOffset,
        itemInfo.size.toFloat(),
        viewportSize
    )
    scrollBy(offset)
}

/**
 * Scrolls to the item at the given index, then gives focus to [focusRequester], whose item is
 * brought fully into view by taking focus.
 */
suspend fun LazyListState.scrollToItemWithBringIntoView(index: Int, focusRequester: FocusRequester) {
    scrollToItem(index)
    focusRequester.requestFocus()
}

/**
 * Scrolls [listState] to the item at the given index, then asks [bringIntoViewRequester] to bring
 * that item fully into view.
 */
suspend fun scrollToItemWithBringIntoView(
    listState: LazyListState,
    index: Int,
    bringIntoViewRequester: BringIntoViewRequester
) {
    listState.scrollToItem(index)
    bringIntoViewRequester.bringIntoView()
}
