/*
 * Snaps a lazy list after a fling: it takes the item findClosestItem returns, steps to a visible
 * neighbour when that item is highlighted and the speed passes threshold, then animates a scroll
 * by the offset itemCenterOffset gives.
 */
package app.compose.wrappers2

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateTo
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

class MultiHeroFling(
    private val listState: LazyListState,
    private val multiHeroState: MultiHeroState,
    private val threshold: Float,
) : FlingBehavior {
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        // With no closest item the fling is left unhandled and all velocity is returned.
        val toItem: LazyListItemInfo = findClosestItem(listState) ?: return initialVelocity
        // When the closest item is the highlighted one,
        // use the velocity to move to the neighbouring visible item.
        var targetItem = toItem
        if (toItem.index == multiHeroState.getHighlightedIndex()) {
            // Threshold 500 and velocity 800 at highlighted index 3 target index 4, but only if
            // index 4 is visible.
            if (initialVelocity > threshold) {
                listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == toItem.index + 1 }
                    ?.let {
                        targetItem = it
                    }
            } else if (initialVelocity < -threshold) {
                listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == toItem.index - 1 }
                    ?.let {
                        targetItem = it
                    }
            }
        }
        val toOffset = itemCenterOffset(listState, targetItem)
        val animationState =
            AnimationState(0.0f)
        var previousValue = 0f
        animationState.animateTo(toOffset) {
            val offsetDelta = value - previousValue
            val consumed = scrollBy(offsetDelta)
            // Adding only what scrollBy consumed makes the next frame retry any shortfall.
            previousValue += consumed
        }
        // Returning 0 reports the whole velocity as spent.
        return 0f
    }
}
