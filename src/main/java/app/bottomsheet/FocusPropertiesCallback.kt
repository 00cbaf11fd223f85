/*
 * Limits directional focus moves for one navigation item. Left and right are always cancelled, and
 * up or down is cancelled only at the first or last index of state.navigationSections.
 */
package app.bottomsheet

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import cg.SeasonOverlay

class FocusPropertiesCallback(
    private val index: Int,
    private val state: SeasonOverlay,
) : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.up =
            if (index == 0) FocusRequester.Cancel else FocusRequester.Default
        focusProperties.left = FocusRequester.Cancel
        focusProperties.right = FocusRequester.Cancel
        // With three sections, index 2 cancels down. An empty list has lastIndex -1, so no index
        // cancels down.
        focusProperties.down =
            if (index == state.navigationSections.lastIndex) FocusRequester.Cancel else FocusRequester.Default
    }
}
