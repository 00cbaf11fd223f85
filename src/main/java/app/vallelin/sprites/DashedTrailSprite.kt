/*
 * Strokes an arrow-shaped outline, a 100-wide shaft with a head reaching x = 150, with animated
 * dashes. Each advance moves the dash phase and swaps in a new DashPathEffect, which draw then
 * uses.
 */
package app.vallelin.sprites

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import game.render.SceneNode

class DashedTrailSprite(resources: Resources): SceneNode() {
    val path: Path = Path().also { path ->
        path.reset()
        path.moveTo(0f, -25f)
        path.lineTo(100f, -25f)
        path.lineTo(100f, -50f)
        path.lineTo(150f, 0f)
        path.lineTo(100f, 50f)
        path.lineTo(100f, 25f)
        path.lineTo(0f, 25f)
        path.lineTo(0f, -25f)
    }

    val paint = Paint().also { paint ->
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        // The stroke is 0.7 density-independent pixels, converted to pixels.
        paint.strokeWidth = resources.displayMetrics.density * 0.7f
        paint.style = Paint.Style.STROKE
        paint.alpha = 100
    }

    var dashPhase: Float = 0f

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun advance(timeDelta: Float) {
        super.advance(timeDelta)
        // The phase changes by 50 units per second, so the 20-on, 10-off pattern slides along the
        // path over time.
        dashPhase -= timeDelta * 50f
        paint.pathEffect = DashPathEffect(floatArrayOf(20f, 10f), dashPhase)
    }
}
