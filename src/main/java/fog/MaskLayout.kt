package fog

import android.content.Context
import android.graphics.Canvas
import android.widget.FrameLayout
import game.render.SceneNode

/**
 * Draws the scene's renderables once more as the fog mask: FogLayout composites this layer with
 * DST_IN, so the fog shows only where the sprites are drawn.
 */
class MaskLayout(context: Context) : FrameLayout(context) {

    var renderables = ArrayList<SceneNode>()

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A copy is drawn, since sprites may add or remove themselves from the shared list.
        for (node in renderables.toTypedArray()) {
            node.drawTree(canvas, null)
        }
        invalidate()
    }
}
