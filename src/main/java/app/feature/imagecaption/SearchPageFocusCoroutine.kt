/*
 * Scrolls the content back to the top when needed, then asks the tab menu for focus with a
 * non-suspending trySend whose result is ignored.
 */
package app.feature.imagecaption

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import tv.tabmenu.TabMenuState

internal class SearchPageFocusCoroutine(
    private val scrollState: ScrollState,
    private val viewModel: TabMenuState,
    private val isAtTop: State<Boolean>,
) {
    suspend fun invoke() {
        if (!isAtTop.value) {
            scrollState.animateScrollTo(0)
        }
        this.viewModel.focusRequests.trySend(Unit)
    }
}
