/*
 * Keeps mutable drawing state for each particle. circlePosition works out an orbit point from the
 * uptime clock on each call, so no angle is stored, and the random offsets set at construction
 * keep particles out of step.
 */
package avatarpicker

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.os.SystemClock
import android.view.animation.PathInterpolator
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin

// Particle with its own scale, transform matrix and interpolator.
class ParticleSprite(
    var startSize: Float,
    val endSize: Float,
) : Particle() {
    init {
        Random().nextFloat()
    }

    var currentScaleX = 1f
    var currentScaleY = 1f
    val interpolator = PathInterpolator(0f, 0.22f, 0.24f, 1f)
    var transformMatrix: Matrix? = null
}

// Base of ParticleSprite: position, paint and the orbit offsets shared by the sprites.
abstract class Particle {
	val phaseOffset = Random().nextFloat() * 10000
	val speedOffset = Random().nextFloat() * 500

	var positionX = 0f
	var positionY = 0f

	var paint = Paint().apply {
		color = Color.parseColor("#FFD400")
	}

	fun circlePosition(radius: Float): Pair<Float, Float> {
		val now = SystemClock.uptimeMillis()

		val period = 400 + speedOffset
		val phase = now + phaseOffset

		// The angle grows by one radian per period in ms. With speedOffset 0 the period is 400 ms,
		// so a full turn takes about 2513 ms, and an angle of 0 gives (0, radius).
		val angle = (phase / period).toDouble()
		return Pair((radius * sin(angle)).toFloat(), (radius * cos(angle)).toFloat())
	}
}
