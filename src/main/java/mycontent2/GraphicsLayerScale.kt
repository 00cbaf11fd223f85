/*
 * Scales a graphics layer uniformly by writing the same factor to both its X and Y scale.
 */
package mycontent2

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerScale constructor(val scale: Float) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layerScope: GraphicsLayerScope): Unit {
        layerScope.scaleX = scale
        layerScope.scaleY = scale
    }
}
