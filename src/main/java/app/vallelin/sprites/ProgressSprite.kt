/*
 * A bitmap sprite whose horizontal origin follows a progress value set from outside, recomputed
 * each frame.
 */
package app.vallelin.sprites

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PointF
import game.render.ScreenBitmapSprite

class ProgressSprite(position: PointF, bitmap: Bitmap, paint: Paint, highlight: Bitmap?) :
    ScreenBitmapSprite(position, bitmap, paint, highlight) {
    var progress = 0f

    override fun advance(elapsed: Float) {
        super.advance(elapsed)

        // Horizontal position from progress, offset by half the scaled width
        val width = position.x / scale
        // With an unscaled width of 800, progress 0 gives 400 and progress 1 gives 1200.
        origin.x = width * progress + width / 2f
    }

}
