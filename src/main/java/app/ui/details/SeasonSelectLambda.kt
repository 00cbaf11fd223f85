package app.ui.details

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusEnterExitScope
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

/**
 * Holds one of two lambdas, chosen by [kind].
 *
 * 0: when focus enters the list, requests focus on the visible item at the focused index.
 *
 * Otherwise: on resume, passes the item at the pager's current page to the callback in [target].
 */
class SeasonSelectLambda(
    val target: Any?,
    val list: List<*>,
    val state: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Unchecked casts: target, state and list must match the kind, or invocation throws.
     */
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = obj as FocusEnterExitScope
                // Only an item that is currently laid out can take focus, so when the focused
                // index is scrolled off nothing happens.
                val focusedItem = (target as LazyListState).layoutInfo.visibleItemsInfo
                    .firstOrNull { it.index == (state as MutableIntState).intValue }
                if (focusedItem != null) {
                    val index = focusedItem.index
                    (list.getOrNull(index) as FocusRequester?)?.requestFocus(scope.requestedFocusDirection)
                }
                return Unit
            }
            else -> {
                val scope = obj as LifecycleResumePauseEffectScope
                val page = (state as PagerState).currentPage
                // Throws if the current page is beyond the end of the list.
                val item = list[page]
                (target as (Any?) -> Unit)(item)
                // Nothing needs undoing on pause or dispose.
                return scope.onPauseOrDispose { }
            }
        }
    }
}
