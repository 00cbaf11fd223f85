/*
 * Shows the Success state's entries in a horizontally scrolling list and overlays a fading
 * back-to-now button while the present entry is off screen. On first composition it scrolls to the
 * index and offset in dimensions and brings the present row into view, once per saved state. The
 * button animates the list to the first present entry and then sets the shared isExpanded flag,
 * which ItemRowContent uses to bring that row into view and focus it.
 */
package app.ui.actions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.epg.ui.ChildEpgState
import app.common.NavigationModel
import epg.Timeline
import app.theme.LocalNrkDimensions
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentRestorer

@Composable
internal fun MenuContent(
    state: ChildEpgState,
    onSelect: (NavigationModel) -> Unit,
    dimensions: Pair<Int, Int>,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        val listState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        // Shared by all rows; ItemRowContent attaches it only to the present row.
        val bringIntoViewRequester = remember { BringIntoViewRequester() }

        // When the state disallows the button it stays hidden regardless of scrolling. The cast
        // requires a Success state.
        val canShowBackToNowButton = if ((state as ChildEpgState.Success).canShowBackToNowButton) {
            // Keyed on state.items so a new list rebuilds the derived state; it re-reads
            // layoutInfo on scroll but triggers recomposition only when the result flips. True
            // when no visible index maps to a Present entry, e.g. visible rows 5 to 8 with Present
            // at 2.
            remember(state.items) {
                derivedStateOf {
                    listState.layoutInfo.visibleItemsInfo.none { visible ->
                        state.items.getOrNull(visible.index)?.timeline == Timeline.Present
                    }
                }
            }.value
        } else {
            false
        }

        // Not saveable: it is a one-shot signal set by the button and cleared by the present row's
        // effect.
        val isExpanded = remember { mutableStateOf(false) }
        // Saveable so a recreated screen keeps its position instead of redoing the initial jump.
        val hasScrolledToStart = rememberSaveable { mutableStateOf(false) }

        // Initial scroll position, applied only once per saved state
        if (!hasScrolledToStart.value) {
            LaunchedEffect(Unit) {
                // Per scrollToItem's parameters, dimensions.first is the item index and
                // dimensions.second the pixel offset into that item.
                listState.scrollToItem(dimensions.first, dimensions.second)
                // Runs after the jump, when the present row may be composed with the requester
                // attached.
                bringIntoViewRequester.bringIntoView()
                hasScrolledToStart.value = true
            }
        }

        LazyRow(
            contentPadding = PaddingValues(horizontal = LocalNrkDimensions.current.defaultPageMargin),
            modifier = Modifier.focusContentRestorer(),
            state = listState,
        ) {
            // Each row gets the whole list and its index so it can check its neighbours'
            // timelines.
            items(state.items.size) { index ->
                ItemRowContent(
                    items = state.items,
                    bringIntoViewRequester = bringIntoViewRequester,
                    isExpanded = isExpanded,
                    state = state,
                    onClick = onSelect,
                    scope = this,
                    index = index,
                )
            }
        }

        AnimatedVisibility(
            visible = canShowBackToNowButton,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 30.dp),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            BackToNowButton(
                onClick = {
                    coroutineScope.launch {
                        val presentIndex = state.items.indexOfFirst { it.timeline == Timeline.Present }
                        if (presentIndex >= 0) {
                            listState.animateScrollToItem(presentIndex)
                        }
                        // Set only after the scroll finishes, so the present row is already
                        // composed and its effect can bring it into view and focus its card.
                        isExpanded.value = true
                    }
                },
            )
        }
    }
}
