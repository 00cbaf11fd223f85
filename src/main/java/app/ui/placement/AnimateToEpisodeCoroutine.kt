/*
 * Shrinks the content to quarter scale, jumps the list near an episode, then restores the scale
 * and animates the scroll to the episode in parallel. The state lives in the shared
 * SeasonChangeAnimationState, and isAnimating stays true until finally clears it, including on
 * cancellation.
 */
package app.ui.placement

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnimateToEpisodeCoroutine(
    private val owner: SeasonChangeAnimationState,
    private val episodeIndex: Int,
    private val scrollOffset: Int
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            owner.isAnimating.value = true

            val state = owner.scrollState
            // Scrolling is forward when the first visible item lies before the target. For
            // example, first visible 10 and target 20 give -10, so the jump lands on 17.
            val isScrollingForward = state.firstVisibleItemIndex - episodeIndex < 0
            // Jump next to the target first, the remaining distance is animated below.
            val offsetTarget = if (isScrollingForward) episodeIndex - 3 else episodeIndex + 2
            val itemCount = state.layoutInfo.totalItemsCount
            // Clamps the jump target into the valid indices, so the list must hold at least one
            // item.
            val safeTarget = offsetTarget.coerceIn(0 until itemCount)

            animate(1f, 0.25f, animationSpec = tween(durationMillis = 100)) { value, _ ->
                owner.scale.floatValue = value
            }
            state.scrollToItem(safeTarget)

            val scaleJob = scope.launch { restoreScale(owner) }
            val scrollJob = scope.launch { scrollToEpisode(owner, episodeIndex, scrollOffset) }
            // Waits for both jobs so that isAnimating is cleared only after both the scale and the
            // scroll have finished.
            scaleJob.join()
            scrollJob.join()
        } finally {
            owner.isAnimating.value = false
        }
    }

    private suspend fun restoreScale(owner: SeasonChangeAnimationState) {
        animate(
            initialValue = 0.25f,
            targetValue = 1f,
            animationSpec = tween(durationMillis = 400)
        ) { value, _ ->
            owner.scale.floatValue = value
        }
    }

    private suspend fun scrollToEpisode(
        owner: SeasonChangeAnimationState,
        episodeIndex: Int,
        scrollOffset: Int
    ) {
        val state = owner.scrollState
        state.animateScrollToItem(episodeIndex, scrollOffset)
    }
}
