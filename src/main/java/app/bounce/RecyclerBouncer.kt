/*
 * Plays an edge bounce on a SytaTroRecyclerView. A short animation moves the edge child, while a
 * separate ValueAnimator calls BounceUpdateListener each frame to drag the other children after it
 * through shiftChild. bounce sets runningBounceAnimation and BounceEndListener clears it, so a
 * second bounce is refused until the follow animation ends. BounceEndAction receives the bouncer
 * and the moved child when the first animation finishes.
 */
package app.bounce

import actions.BounceEndAction
import android.animation.ValueAnimator
import android.view.animation.PathInterpolator
import app.tasks.animateWithCancelOnDetach
import app.tasks.startAnimatorWhenAttached
import no.renrolor.sytatro.tv.SytaTroRecyclerView
import ui.animation.FrameTimer

class RecyclerBouncer(
    val recyclerView: SytaTroRecyclerView,
) : Bouncer {

    private val bounceInterpolator: PathInterpolator = PathInterpolator(0f, 0f, 0.19f, 1f)
    val returnInterpolator: PathInterpolator = PathInterpolator(0.41f, 0.07f, 0.42f, 0.91f)
    private val bounceDuration: Long = 250
    val returnDuration: Long = 400
    private val bounceScale: Float = 25f

    override fun bounce(x: Float, y: Float) {
        // With no adapter this is -1, so only a focus index of 0 counts as an edge.
        val maxChildIndex = (recyclerView.adapter?.itemCount?.minus(1) ?: -1)
        val isEdgeAtStart = recyclerView.focusedChildIndex == 0
        val isEdgeAtEnd = recyclerView.focusedChildIndex == maxChildIndex
        // Only bounce when focus sits on the first or last item and no bounce is running
        val IN_BOUNCE = isEdgeAtStart || isEdgeAtEnd
        if (IN_BOUNCE && !recyclerView.runningBounceAnimation) {
            recyclerView.runningBounceAnimation = true
            if (y != 0f) {
                recyclerView.prepareVerticalBounce()
            }
            // Positive x or y bounces the first attached child, otherwise the last; the !! throws
            // if that child is missing.
            val child = recyclerView.getChildAt(if (x > 0f || y > 0f) 0 else recyclerView.childCount - 1)!!
            // Offsets are direction times scale times density: at density 2, x=1 moves 50 px, and
            // y=1 moves 40 px because the vertical scale is 20.
            val anim = child.animateWithCancelOnDetach()
                .translationX(x * bounceScale * child.resources.displayMetrics.density)
                .translationY(y * (bounceScale - 5) * child.resources.displayMetrics.density)
                .setInterpolator(bounceInterpolator)
                .setDuration(bounceDuration)
                .withEndAction(BounceEndAction(this, child))
            anim.start()

            val state = FrameTimer()
            state.updateDeltaSeconds()
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            // The follow animation runs 1200 ms, three times returnDuration, which outlasts the
            // 250 ms bounce.
            valueAnimator.duration = (returnDuration*3)
            valueAnimator.addUpdateListener(BounceUpdateListener(state, this, x, y))
            valueAnimator.addListener(BounceEndListener(this))
            startAnimatorWhenAttached(valueAnimator, recyclerView)
        }
    }

    // Moves the neighbouring child toward the translation of the child at index i
    fun shiftChild(seconds: Float, x: Float, y: Float, i: Int) {
        val container = recyclerView
        val val_translation_x = container.getChildAt(i).translationX
        val val_translation_y = container.getChildAt(i).translationY
        // Truncated sum of index and deltas: i=2 with x=1 gives 3, and i=2 with x=-1 gives 1, so
        // unit directions pick the neighbour away from the bounced edge.
        val nextIndex = (i+x+y).toInt()
        val target = container.getChildAt(nextIndex)
        val t_val_x = target.translationX
        // Each frame closes bounceScale*seconds of the gap: a 40 px gap at 0.016 s moves the
        // target 16 px.
        target.translationX = t_val_x + ((val_translation_x - target.translationX) * bounceScale * seconds )
        val val_translation_y2 = target.translationY
        target.translationY = val_translation_y2 + ((val_translation_y - target.translationY) * bounceScale * seconds )
    }
}
