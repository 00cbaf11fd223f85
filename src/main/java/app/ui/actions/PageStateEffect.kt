/*
 * Suspends while the list jumps to the second value of pageRange, then brings the requester's
 * target into view and marks the content visible.
 */
package app.ui.actions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun PageStateEffect(
    coroutineScope: CoroutineScope,
    lazyListState: LazyListState,
    pageRange: Pair<Int, Int>,
    bringIntoViewRequester: BringIntoViewRequester,
    isVisibleState: MutableState<Boolean>
) {
    lazyListState.scrollToItem(pageRange.second)
    bringIntoViewRequester.bringIntoView()
    // Reached only after both suspending steps finish; cancellation leaves the flag unchanged.
    isVisibleState.value = true
}
