package app.bottomsheet

import kotlinx.collections.immutable.ImmutableList

import tablist.TabsUiState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester

internal class FocusSelectedItem(
    @JvmField val tabs: ImmutableList<TabsUiState.Tab>,
    @JvmField val lazyListState: LazyListState,
    @JvmField val focusRequesters: List<FocusRequester>
) : (androidx.compose.ui.focus.FocusEnterExitScope) -> Unit {
    override fun invoke(keyEvent: androidx.compose.ui.focus.FocusEnterExitScope) {
        // Index of the first selected tab, 0 when none is selected
        var selectedIndex = 0
        var index = 0
        // With no selected tab, the search falls back to index 0.
        for (tab in tabs) {
            if (tab.isSelected) {
                selectedIndex = index
                break
            }
            index++
        }

        // The selected item is used only while it is visible; otherwise focus goes to the first
        // visible item.
        val visibleItem = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == selectedIndex }
        val targetIndex = visibleItem?.index ?: lazyListState.firstVisibleItemIndex
        val requester = focusRequesters.getOrNull(targetIndex)
        // An index beyond focusRequesters is skipped instead of throwing.
        if (requester != null) {
            requester.requestFocus(keyEvent.requestedFocusDirection)
        }
    }
}
