/*
 * Sets an ImageView's elevation on each frame of a ValueAnimator.
 */
package ui.reveal

import android.animation.ValueAnimator
import android.widget.ImageView

/**
 * A listener to progressively update the elevation of an [ImageView].
 */
class ElevationUpdateListener(
    private val imageView: ImageView?,
    private val startZ: Float,
    private val endZ: Float,
    private val zInterpolation: (Float) -> Float,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // For example, with startZ 2, endZ 8 and an interpolated 0.5, z is 5. A null imageView
        // skips the update.
        imageView?.z = zInterpolation(animation.animatedFraction) * (endZ - startZ) + startZ
    }
}
