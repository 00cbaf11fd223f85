/*
 * Draws one frame of the avatar picker's particles each time it is invoked with a Canvas, then
 * moves each particle on by the elapsed time. Particles are painted only once
 * particleSystem.finished is true, but position, size and scale advance on every call. All
 * particles share the system's single Paint, so alpha and shader matrix are set on each particle
 * just before its circle is drawn.
 */
package avatarpicker

import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.SystemClock
import androidx.compose.ui.geometry.Offset
import java.util.Random
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sin

internal class ParticleDrawer(
    private val particleSystem: ProfilePickerParticles,
    private val startTime: Long
) : (Canvas) -> Unit {

    override fun invoke(canvas: Canvas) {
        particleSystem.offset = Offset(startTime)
        val progress = particleSystem.stateHolder.updateDeltaSeconds()
        particleSystem.particles.forEach { particle ->
            particle.paint = particleSystem.paint
            if (particleSystem.finished) {
                val time = SystemClock.uptimeMillis()
                // The sine of time lies in [-1, 1], so alpha runs from 127 to 254; for example 0.5
                // gives 63 + 127 = 190. It is then scaled by the interpolation of currentScaleX,
                // clamped at zero.
                val normalized =
                    sin((time + particle.phaseOffset) / (400 + particle.speedOffset.toDouble()))
                val alpha = (abs(
                    normalized
                ) * 127).toInt() + 127
                particle.paint.alpha = (alpha * particle.interpolator.getInterpolation(
                    max(
                        0f,
                        particle.currentScaleX
                    )
                )).toInt()

                // Built once per particle and then reused. It scales by 50 and moves by up to
                // 100000 on each axis, so each particle samples a different area of a bitmap
                // shader.
                if (particle.transformMatrix == null) {
                    particle.transformMatrix =
                        Matrix().also {
                            it.postScale(50f, 50f)
                            it.postTranslate(
                                Random().nextFloat() * 100000,
                                Random().nextFloat() * 100000
                            )
                        }
                }

                // Restoring in finally returns the canvas to its saved state even if drawing
                // throws.
                val restoreCount = canvas.save()
                try {
                    val (deltaX, deltaY) = particle.circlePosition(particle.startSize)
                    val centerX =
                        particle.positionX - deltaX * particle.currentScaleY
                    val centerY = particle.positionY - deltaY
                    particle.paint.shader?.let {
                        if (it is BitmapShader) {
                            it.setLocalMatrix(particle.transformMatrix)
                        }
                    }
                    canvas.drawCircle(centerX, centerY, particle.startSize / 2, particle.paint)
                } finally {
                    canvas.restoreToCount(restoreCount)
                }
            }

            particle.positionY += particleSystem.swooshEndY *
                    particle.endSize * particleSystem.emitRadius * progress

            // Each call shrinks the size by 1.5 × size × progress; with progress 0.1, the size
            // becomes 85% of what it was.
            particle.startSize -= .75f * 2f * particle.startSize * progress
            particle.currentScaleX -= progress
            particle.currentScaleY = particleSystem.swooshStartY
        }
    }
}
