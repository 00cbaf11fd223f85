/*
 * Offers a helper that starts a float animator with a given curve and delay and passes each value
 * to a callback; the RippleEffect node adds nothing itself.
 */
package animation

import android.animation.ValueAnimator
import android.view.animation.PathInterpolator
import game.render.SceneNode

class RippleEffect : SceneNode() {
    object AnimationHelper {
        fun animate(
            duration: Float,
            fromValue: Float,
            toValue: Float,
            interpolator: PathInterpolator,
            startDelay: Long,
            onUpdate: (Float) -> Any?
        ) {
            ValueAnimator.ofFloat(fromValue, toValue).apply {
                // The duration is a multiple of 900 ms: 0.5 gives 450 ms.
                this.duration = (900f * duration).toLong()
                this.startDelay = startDelay
                setInterpolator(interpolator)
                addUpdateListener(FunctionUpdateListener(0, onUpdate))
            }.start()
        }
    }
}
