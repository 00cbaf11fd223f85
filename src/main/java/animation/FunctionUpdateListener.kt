/*
 * Sends animation frames to a float callback for kind 0, or to a text view whose cue offsets chase
 * each other by real frame time.
 */
package animation

import android.animation.ValueAnimator
import android.os.SystemClock
import ui.animation.FrameTimer
import no.renrolor.tv.feature.vallelin.views.text.AnimationTextView

class FunctionUpdateListener(
    private val kind: Int,
    private val target: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> (target as (Float) -> Unit).invoke(animator.animatedValue as Float)
            else -> {
                val view = target as AnimationTextView
                val currentTime = SystemClock.uptimeMillis()
                val elapsedMs = view.glyphState.timer.lastFrameTimeMillis
                // With no stored time, the first frame gets 0; the real time is stored before the
                // 0.021 s cap.
                val deltaTime = (if (elapsedMs > 0) (currentTime - elapsedMs) / 1000f else 0f)
                    .also { view.glyphState.timer.lastFrameTimeMillis = currentTime }
                    .coerceAtMost(0.021f)
                // Each cue's offset eases toward the offset of the cue after it.
                for (i in view.glyphState!!.cues.size - 2 downTo 0) {
                    // The loop runs from last to first, so each cue chases one already moved this
                    // frame, and the last cue stays put: offsets 0 and 100, stringLength 10 and
                    // delta 0.02 give 20.
                    view.glyphState!!.cues[i].offsetX = (
                                view.glyphState!!.cues[i + 1].offsetX - view.glyphState!!.cues[i].offsetX
                                    ) * view.stringLength * deltaTime + view.glyphState!!.cues[i].offsetX
                }
            }
        }
    }
}
