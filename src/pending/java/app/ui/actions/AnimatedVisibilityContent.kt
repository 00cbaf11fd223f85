/*
 * Supplies the animated-visibility content: a large-shaped TonalCard placed at focus content index
 * (1, 0) whose click starts an animated scroll of the list to the Success state's initial focus
 * index and hides the card by clearing the visibility flag.
 */
package app.ui.actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.epg.ui.ChildEpgState
import app.theme.LocalNrkShapes
import app.ui.components.TonalCard
import app.ui.compose.focus.modifiers.focusContentIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Card that scrolls the channel row back to its initial item when clicked.
 */
class AnimatedVisibilityContent(
    private val coroutineScope: CoroutineScope,
    private val pagerState: LazyListState,
    private val pageState: ChildEpgState,
    private val isVisibleState: MutableState<Boolean>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        TonalCard(
            shape = LocalNrkShapes.current.large,
            onClick = remember(coroutineScope, pagerState, pageState) {
                {
                    // The click handler cannot suspend, so the scroll is launched in the given
                    // scope and runs asynchronously.
                    coroutineScope.launch {
                        ScrollToPageEffect(this, pagerState, pageState)
                    }
                    // Runs as soon as launch returns, before the scroll animation ends, so the
                    // card hides while the list is still moving.
                    isVisibleState.value = false
                }
            },
            modifier = Modifier.focusContentIndex(Pair(1, 0)),
            content = ScrollBackCardContent
        )
    }
}
