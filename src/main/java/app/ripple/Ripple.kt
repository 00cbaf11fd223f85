package app.ripple

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect
import kotlin.math.hypot

/**
 * Starts its radius and fade-in animations as soon as it is constructed.
 */
class Ripple(val touchX: Float, val touchY: Float, rect: Rect) {
    private val radiusAnimator: ValueAnimator

    var radius: Float = 0f

    /**
     * Ripple alpha value
     *
     *
     * Animated by the fade in and fade out animations
     */
    var alpha: Float = 1f

    /**
     * Ripple animation
     *
     * @param rect The bounds of the ripple, based on this rect and the touch
     * position the radius of the ripple will be calculated
     */
    init {
        // Distances from the touch point to all four corners of the bounds.
        val distance = floatArrayOf(
            hypot(rect.left - touchX, rect.top - touchY),
            hypot(rect.right - touchX, rect.top - touchY),
            hypot(rect.left - touchX, rect.bottom - touchY),
            hypot(rect.right - touchX, rect.bottom - touchY)
        )

        // The farthest corner wins, so the fully grown circle covers the whole rect from any touch
        // point.
        var radius = 0f
        for (d in distance) {
            if (d > radius) radius = d
        }
        // Radius grows from 0 to the farthest-corner distance over 250 ms.
        radiusAnimator = ValueAnimator.ofFloat(0f, radius).apply {
            addUpdateListener { this@Ripple.radius = it.animatedValue as Float }
            duration = RADIUS_ANIMATION_DURATION_MILLIS
            interpolator = RippleInterpolators.interpolator
            start()
        }
        // Fade-in runs alongside the radius growth but ends sooner, after 150 ms.
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(RippleFadeInListener(this@Ripple))
            duration = FADE_IN_DURATION_MILLIS
            start()
        }
    }

    /**
     * The ripple takes itself out of the given list when the fade ends, so callers must not remove
     * it too.
     */
    fun fadeOut(ripples: ArrayList<Ripple>, startDelay: Long, duration: Long) {
        // fade out ripple
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener(RippleFadeOutListener(this@Ripple))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Runs from the animator's end callback; the list is changed on whichever
                    // thread drives the animation.
                    ripples.remove(this@Ripple)
                }
            })
            this.startDelay = startDelay
            this.duration = duration
            start()
        }
    }

    /**
     * Animations
     */
    companion object {
        /**
         * Duration of the radius animation
         */
        private const val RADIUS_ANIMATION_DURATION_MILLIS = 250L

        /**
         * Duration of the ripple fade in animation
         */
        private const val FADE_IN_DURATION_MILLIS = 150L
    }
}
