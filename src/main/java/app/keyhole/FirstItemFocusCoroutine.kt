/*
 * If the tab menu is visible, this only signals focusRequests; otherwise it first scrolls to the
 * first list item and focuses it.
 */
package app.keyhole

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import tv.tabmenu.TabMenuState
import app.ui.compose2.attemptFocus

internal suspend fun FirstItemFocusCoroutine(
	viewModel: TabMenuState,
	lazyListState: LazyListState,
	focusRequester: FocusRequester,
) {
	if (viewModel.visible.value) {
		viewModel.focusRequests.trySend(Unit)
	} else {
		// Scrolling first brings the first item into the layout before its focus is requested.
		lazyListState.scrollToItem(0)
		focusRequester.attemptFocus("PageSectionsTv First item focusrequester")
		viewModel.focusRequests.trySend(Unit)
	}
}
