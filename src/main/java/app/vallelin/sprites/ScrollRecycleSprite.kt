/*
 * Moves a bitmap sprite 800 units to the right once it has scrolled past its anchor, and can take
 * it out of the scene instead of only moving it.
 */
package app.vallelin.sprites

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PointF
import game.render.ScreenBitmapSprite
import no.renrolor.tv.feature.vallelin.engine.GameSceneView

class ScrollRecycleSprite(position: PointF, bitmap: Bitmap, paint: Paint, recycleBitmap: Bitmap?): ScreenBitmapSprite(position, bitmap, paint, recycleBitmap) {
    var removeWhenPassed = false

    override fun advance(timeDelta: Float) {
        super.advance(timeDelta)

        // The check passes when the anchor lies beyond the sprite's right edge, which is origin.x
        // plus half its width.
        if(anchor.x > origin.x + size.x / 2f) {
            origin.x += 800f

            if(removeWhenPassed) {
                val sv: GameSceneView? = sceneView
                // Marks the display list dirty so the scene rebuilds its draw order without this
                // sprite.
                sv?.displayListDirty = true
                sv?.renderables?.remove(this)
            }
        }
    }
}
