/*
 * Runs each frame of a bounce's follow animation, passing the FrameTimer's elapsed seconds to
 * RecyclerBouncer.shiftChild for each child in turn.
 */
package app.bounce

import android.animation.ValueAnimator
import ui.animation.FrameTimer

class BounceUpdateListener(private val state: FrameTimer,
                           private val bouncer: RecyclerBouncer,
                           private val deltaX: Float,
                           private val deltaY: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val seconds = state.updateDeltaSeconds()
        // Any positive delta walks forward from index 0; otherwise, including all-zero deltas, it
        // walks backward from the last child.
        val grow = deltaX > 0f || deltaY > 0f
        val isPrevAttempt = grow
        val container = bouncer.recyclerView
        // Walk the children away from the bounced edge, pulling each neighbour along
        if (isPrevAttempt) {
            var index = 0
            val end = container.childCount - 1
            // With deltaX=1 and 4 children, indices 0 to 2 pull children 1 to 3, so the last index
            // never acts as a source.
            while (index < end) {
                bouncer.shiftChild(seconds, deltaX, deltaY, index)
                index++
            }
        } else {
            var index = container.childCount - 1
            while (index >= 1) {
                bouncer.shiftChild(seconds, deltaX, deltaY, index)
                index--
            }
        }
    }
}
