/*
 * Picks a focus target when focus enters a lazy list: the handler for the visible item at index,
 * else for a visible item listed in keys, else onFallback on Right and onOther otherwise.
 */
package app.episode2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester

class ListFocusHandler(
    val state: LazyListState,
    val handlers: List<FocusRequester?>,
    val onFallback: FocusRequester,
    val onOther: FocusRequester,
    val index: Int,
    val keys: List<Int>,
) : (androidx.compose.ui.focus.FocusEnterExitScope) -> Unit {
    override fun invoke(event: androidx.compose.ui.focus.FocusEnterExitScope) {
        val focusHandler = state.layoutInfo.visibleItemsInfo.let {
            it.find { index == it.index }
                ?: it.find { keys.contains(it.index) }
        }
        val handler = if (focusHandler != null) {
            // A null or missing entry in handlers means no focus request happens.
            handlers.getOrNull(index = focusHandler.index)
        } else if (event.requestedFocusDirection == androidx.compose.ui.focus.FocusDirection.Right) {
            onFallback
        } else {
            onOther
        }
        handler?.requestFocus(event.requestedFocusDirection)
    }
}
