package app.ui.details

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusEnterExitScope
import androidx.compose.ui.focus.FocusRequester

/**
 * Moves focus entering the grid to the last selected item when it is visible,
 * otherwise to the fallback focus requester.
 */
internal class RecommendationFocusHandler(
    private val listState: LazyGridState,
    private val focusRequesters: List<FocusRequester>,
    private val fallbackFocusRequester: FocusRequester,
    private val selectedSeason: MutableIntState
) : (FocusEnterExitScope) -> Unit {
    /**
     * Only a visible item can take focus, so a remembered index scrolled out of view goes to the
     * fallback instead.
     */
    override fun invoke(keyEvent: FocusEnterExitScope) {
        val itemToScroll =
            listState.layoutInfo.visibleItemsInfo.find { it.index == selectedSeason.intValue }
        if (itemToScroll != null) {
            // An index beyond the requester list, such as after the list shrinks, requests nothing
            // and leaves focus where the framework puts it.
            focusRequesters.getOrNull(itemToScroll.index)?.requestFocus(keyEvent.requestedFocusDirection)
        } else {
            fallbackFocusRequester.requestFocus(keyEvent.requestedFocusDirection)
        }
    }
}
