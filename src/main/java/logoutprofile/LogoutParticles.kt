/*
 * Holds the state of a particle field: its size, a line count, speed bounds, a fade distance, and
 * two repeating noise shaders that share one local matrix. createParticles fills the particles
 * grid on the IO dispatcher and then resets time to 1. Because particles is lateinit, reading it
 * before createParticles has finished throws.
 */
package logoutprofile

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Shader
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.animation.FrameTimer
import ui.animation.randomLerp

class LogoutParticles(
  val size: PointF,
  noiseBitmap: Bitmap,
  val columns: Int,
  private val rowCount: Int,
) {
  lateinit var particles: Array<Particle>

  var time: Float

  var lastUpdate: Long

  var noise: Bitmap? = null

  val paint: Paint

  val random: FrameTimer

  val matrix: Matrix

  val shaderMatrix: Matrix

  val noiseShader: BitmapShader

  val noiseShaderAlt: BitmapShader

  val overlayPaint: Paint

  val minSpeed: Float

  val maxSpeed: Float

  val fadeDistance: Float

  var running: Boolean = false

  init {
    time = 1.0f
    lastUpdate = -1L
    paint = Paint()
    random = FrameTimer()
    matrix = Matrix()
    shaderMatrix = Matrix()
    noiseShader = BitmapShader(noiseBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    noiseShader.setLocalMatrix(shaderMatrix)
    noiseShaderAlt = BitmapShader(noiseBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    noiseShaderAlt.setLocalMatrix(shaderMatrix)
    overlayPaint = Paint()
    minSpeed = 0.1f
    maxSpeed = 0.3f
    fadeDistance = 40f
  }

  suspend fun createParticles() {
    val particleList = ArrayList<Particle>()
    // Cell size is the width split into rowCount parts, and each radius falls in [half a cell, one
    // cell); for example, a width of 400 and rowCount 10 give cells of 40 and radii from 20 up to
    // 40.
    val particleSize = size.x / rowCount.toFloat()
    val particleRadius = particleSize / 2.0f
    // Number of particles per line, derived from the height/width ratio.
    val columnCount = (size.y / size.x * rowCount.toFloat()).toInt() + 1
    withContext(Dispatchers.IO) {
      var y = 0f
      // The range is inclusive, so rowCount + 1 lines are built; for example, a 400x800 field with
      // rowCount 10 gives 11 lines of (800/400*10) + 1 = 21 particles.
      for (row in 0..rowCount) {
        var x = 0f
        for (col in 0 until columnCount) {
          val particle = Particle(
            radius = Random.nextFloat() * particleRadius + particleRadius,
            anchor = PointF(
              randomLerp(0.1f, 0.4f),
              randomLerp(0.7f, 1.0f)
            )
          )
          // positionX takes the outer-loop offset y and positionY takes the inner-loop offset x.
          particle.positionX = y
          particle.positionY = x
          particleList.add(particle)
          x += particleSize
        }
        y += particleSize
      }
      // The array is assigned from the IO thread, before control returns to the caller's context.
      particles = particleList.toTypedArray()
    }
    time = 1.0f
  }
}
