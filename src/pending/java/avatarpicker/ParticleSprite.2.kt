package avatarpicker

import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin

internal abstract class ParticleSprite {
	/**
	 * Random phase and period keep sprites from orbiting in step.
	 */
	private val phaseOffset = Random().nextFloat() * 10000
	private val speedOffset = Random().nextFloat() * 500

	var positionX = 0f
	var positionY = 0f

	var paint = Paint().apply {
		color = Color.parseColor("#FFD400")
	}

	/**
	 * Angle advances one radian per period milliseconds, so a full turn takes 2π × 400 to 2π × 900
	 * ms.
	 */
	fun circlePosition(radius: Float): Pair<Float, Float> {
		val now = SystemClock.uptimeMillis()

		val period = 400 + speedOffset
		val phase = now + phaseOffset

		val angle = (phase / period).toDouble()
		return Pair((radius * sin(angle)).toFloat(), (radius * cos(angle)).toFloat())
	}
}
