/*
 * Particle built on the avatar picker base that draws itself as a circle filled by the base
 * paint's bitmap shader. Its tuning values, such as sizes, stretch, spin, fade range and target,
 * are fixed in init, and only wobble is random. Each draw call rebuilds the shader's local matrix
 * from the current scale and offset, so the texture follows the particle. The paint's shader must
 * be a BitmapShader, or the cast throws.
 */
package logoutprofile

import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.view.animation.PathInterpolator
import ui.animation.randomInRange
import avatarpicker.Particle as ParticleBase

class Particle(
  var radius: Float,
  val anchor: PointF,
) : ParticleBase() {
  var scale: Float

  var rotation: Float

  val wobble: Float

  var speedScale: Float

  var opacity: Float

  var velocity: PointF

  private val matrix: Matrix

  val interpolator: PathInterpolator

  val fadeRange: PointF

  val maxSize: Float

  val minSize: Float

  val maxStretch: Float

  val spinSpeed: Float

  val target: PointF

  init {
    scale = 0.0f
    rotation = 0.0f
    wobble = randomInRange(-0.1f, 0.1f)
    speedScale = 1.0f
    opacity = 1.0f
    velocity = PointF()
    matrix = Matrix()
    interpolator = PathInterpolator(0.0f, 0.22f, 0.24f, 1f)
    fadeRange = PointF(0.1f, 0.6f)
    maxSize = 5.0f
    minSize = 1f
    maxStretch = 1.6f
    spinSpeed = 3f
    target = PointF(300.0f, 400.0f)
  }

  fun draw(
    x: Float,
    y: Float,
    canvas: Canvas,
    size: Float,
  ) {
    matrix.reset()
    val s = scale
    matrix.postScale(s, s)
    matrix.postTranslate(x, y)
    (paint.shader as BitmapShader).setLocalMatrix(matrix)
    // The centre is the stored position plus the offset, and the radius is half of size, so size
    // is a diameter.
    canvas.drawCircle(
      positionX + x,
      positionY + y,
      `size` / 2,
      paint,
    )
  }
}
