package animation

import android.animation.ValueAnimator
import android.view.animation.PathInterpolator
import game.render.SceneNode

class RippleEffect : SceneNode() {
    object AnimationHelper {
        fun animate(
            durationMultiplier: Float,
            startValue: Float,
            endValue: Float,
            interpolator: PathInterpolator,
            delayMillis: Long,
            onUpdate: (Float) -> Unit
        ) {
            ValueAnimator.ofFloat(startValue, endValue).apply {
                // The base length is 900 ms scaled, so multiplier 0.5 gives 450 ms, with fractions
                // truncated.
                duration = (900f * durationMultiplier).toLong()
                startDelay = delayMillis
                setInterpolator(interpolator)
                // Kind 0 sends each value straight to onUpdate.
                addUpdateListener(FunctionUpdateListener(0, onUpdate))
            }.start()
        }
    }
}
