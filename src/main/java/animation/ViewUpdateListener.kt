/*
 * Scales a ScreenBitmapSprite for kind 0; otherwise it moves a text view's cue offsets toward each
 * other by real frame time, chasing in the opposite direction from FunctionUpdateListener.
 */
package animation

import android.animation.ValueAnimator
import android.os.SystemClock
import ui.animation.FrameTimer
import game.render.ScreenBitmapSprite
import no.renrolor.tv.feature.vallelin.views.text.AnimationTextView

class ViewUpdateListener(
    private val kind: Int,
    private val target: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> (target as ScreenBitmapSprite).setUniformScale(animator.animatedValue as Float)
            else -> {
                val view = target as AnimationTextView
                val currentTime = SystemClock.uptimeMillis()
                val elapsedMs = view.glyphState.timer.lastFrameTimeMillis
                // The first frame gets 0 while no time is stored; the uptime is saved before the
                // 0.021 s cap.
                val deltaTime = (if (elapsedMs > 0) (currentTime - elapsedMs) / 1000f else 0f)
                    .also { view.glyphState.timer.lastFrameTimeMillis = currentTime }
                    .coerceAtMost(0.021f)
                // Each cue's offset eases toward the offset of the cue before it.
                for (i in 1 until view.glyphState!!.cues.size) {
                    // The loop runs from first to last, so each cue chases one already moved this
                    // frame, and cue 0 stays put: offsets 50 and 10, stringLength 5 and delta 0.02
                    // give 10 + 40 × 0.1 = 14.
                    view.glyphState!!.cues[i].offsetX = (
                                view.glyphState!!.cues[i - 1].offsetX - view.glyphState!!.cues[i].offsetX
                                    ) * view.stringLength * deltaTime + view.glyphState!!.cues[i].offsetX
                }
            }
        }
    }
}
