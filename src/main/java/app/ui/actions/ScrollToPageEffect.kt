/*
 * Animates the list to a Success state's initialFocusIndex; pageState must be
 * ChildEpgState.Success or the cast throws.
 */
package app.ui.actions

import androidx.compose.foundation.lazy.LazyListState
import app.epg.ui.ChildEpgState
import kotlinx.coroutines.CoroutineScope

suspend fun ScrollToPageEffect(
    coroutineScope: CoroutineScope,
    pagerState: LazyListState,
    pageState: ChildEpgState
) {
    pagerState.animateScrollToItem((pageState as ChildEpgState.Success).initialFocusIndex)
}
