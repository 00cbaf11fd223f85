/*
 * Draws a filled circle whose radius is progress times the node's scale. One animator grows the
 * scale from 0 to 1 after 700 ms, and another later moves progress to 27 over 400 ms.
 */
package animation

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.view.animation.PathInterpolator
import game.render.SceneNode

class CircleRevealEffect(
        animationDuration: Long,
        var progress: Float,
        private val paint: Paint
) : SceneNode() {
    init {
        setUniformScale(0f)

        ValueAnimator.ofFloat(progress, 27f).apply {
            duration = 400L
            startDelay = 1800
            addUpdateListener(ProgressUpdateListener(this@CircleRevealEffect))
            interpolator = PathInterpolator(1f, 0f, 1f, 0.5f)
        }.start()

        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration + 600
            startDelay = 700
            addUpdateListener(HeightUpdateListener(this@CircleRevealEffect))
            // This curve's last control point is above 1, so the scale can briefly pass 1 before
            // it settles.
            interpolator = PathInterpolator(0f, 0.46f, 0.06f, 1.01f)
        }.start()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(0f, 0f, progress * scale, paint)
    }
}
