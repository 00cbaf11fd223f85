package avatarpicker

import android.graphics.Matrix
import android.view.animation.PathInterpolator
import java.util.Random

// Particle with its own scale, transform matrix and interpolator.
class ParticleSprite(
    var startSize: Float,
    val endSize: Float,
) : Particle() {
    init {
        // The random value is discarded, so this has no effect on the sprite.
        Random().nextFloat()
    }

    var currentScaleX = 1f
    var currentScaleY = 1f
    /**
     * The interpolator is built per sprite, so many sprites allocate many interpolators.
     */
    val interpolator = PathInterpolator(0f, 0.22f, 0.24f, 1f)
    var transformMatrix: Matrix? = null
}
