/*
 * Holds the one shared easing curve that Ripple uses to grow its radius.
 */
package app.ripple

import android.view.animation.PathInterpolator

object RippleInterpolators {
    val interpolator = PathInterpolator(0.24f, 0.65f, 0.63f, 0.91f)
}
