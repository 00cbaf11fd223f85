/*
 * Sets up focus for one entry in an episode list. Entering is delegated to a ListFocusHandler
 * built from the list state, episodes, keys and index. Leaving goes to the upward requester, and
 * moving down falls back to the default focus search.
 */
package app.episode2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusPropertiesSetup(
    private val focusState: LazyListState,
    private val episodes: List<BaseEpisodesItem>,
    private val upFocus: FocusRequester,
    private val downFocus: FocusRequester,
    private val index: Int,
    private val keys: List<String?>
) : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.enter =
            ListFocusHandler(
                focusState,
                episodes,
                upFocus,
                downFocus,
                index,
                keys,
            )
        // The exit lambda ignores the requested direction and always returns upFocus.
        focusProperties.exit = { upFocus }
        focusProperties.down = FocusRequester.Default
    }
}
