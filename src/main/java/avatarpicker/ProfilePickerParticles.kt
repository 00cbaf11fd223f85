/*
 * Emits and holds particles for a profile picker swoosh effect. emitParticles, run as a coroutine,
 * keeps adding particles near origin plus offset while emitting is set. Only the delayed effect in
 * SwooshUpwards clears that flag. SwooshUpwards also recomputes swooshStartY and swooshEndY from
 * four delayed animations on each recomposition. Callers read those values together with
 * particles, offset and paint.
 */
package avatarpicker

import android.graphics.Paint
import android.graphics.PointF
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.geometry.Offset
import app.ui.compose.animateFloatWithDelay as animateFloatDelayed
import kotlinx.coroutines.delay
import java.util.Random
import ui.animation.FrameTimer

internal class ProfilePickerParticles(val emitRadius: Float, private val origin: PointF) {
	private var emitting = true
	val stateHolder = FrameTimer()
	val particles = ArrayList<ParticleSprite>()
	private val particlesPerFrame = 2
	private val emitDelayMillis = 14L
	private val maxParticles = 800
	private val spread = 0.45f
	private val speed = 1.9f

	val paint = Paint()

	var offset = Offset(0f, 0f)
	var finished = false
	var swooshStartY = 1f
	var swooshEndY = 20f


	@Composable
	fun SwooshUpwards(delayMillis: Long) {
		val grow = animateFloatDelayed(1f, 12f, tween(500, easing = CubicBezierEasing(0.74f, 0.14f, 0.87f, 0.75f)), delayMillis)
		val shrink = animateFloatDelayed(0f, -11f, tween(720, easing = CubicBezierEasing(0.26f, 0.52f, 0.51f, 0.77f)), delayMillis + 600)
		val rise = animateFloatDelayed(20f, -500f, tween(500, easing = CubicBezierEasing(1f, 0f, 1f, 0.4f)), delayMillis)
		val settle = animateFloatDelayed(0f, 560f, tween(750, easing = CubicBezierEasing(0.26f, 0.52f, 0.51f, 0.77f)), delayMillis + 600)
		// If each animation ends at its second argument, start settles at 12 - 11 = 1 and end
		// settles at -500 + 560 = 60.
		swooshStartY = grow.value + shrink.value
		swooshEndY = rise.value + settle.value

		// Emission ends once the delay has passed
		LaunchedEffect(delayMillis) {
			delay(delayMillis)
			// The loop in emitParticles sees this after its current delay and stops, and finished
			// stays true from then on.
			emitting = false
			finished = true
		}
	}

	// Keeps adding particles around the origin until emission is stopped
	suspend fun emitParticles() {
		val maxRadius = emitRadius * 3
		while (emitting) {
			repeat(particlesPerFrame) {
				val randomValue = Random().nextFloat()
				// Radius spans one to two times maxRadius, scaled by speed; e.g. emitRadius 10
				// gives 57 up to 114.
				val radius = (maxRadius + (maxRadius * randomValue)) * speed
				val particle = ParticleSprite(radius, randomValue)

				val x = offset.x + origin.x
				val y = offset.y + origin.y

				// Each particle lands within plus or minus 45 percent of origin.x from the centre,
				// e.g. ±45 when origin.x is 100; y uses origin.y the same way.
				particle.positionX = (Random().nextFloat() * 2 - 1) * origin.x * spread + x
				particle.positionY = (Random().nextFloat() * 2 - 1) * origin.y * spread + y

				particles += particle
				// Past 800 particles the oldest one is dropped, which keeps the list at that cap.
				if (particles.size > maxParticles) {
					particles.removeAt(0)
				}
			}

			delay(emitDelayMillis)
		}
	}
}
