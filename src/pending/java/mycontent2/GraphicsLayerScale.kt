package mycontent2

import graphics.LayerScope

/**
 * The same factor is used on both axes, so the aspect ratio is kept. A value of 1f leaves the size
 * unchanged.
 */
class GraphicsLayerScale constructor(val scale: Float) : Function1<LayerScope, Unit> {
    override fun invoke(layerScope: LayerScope): Unit {
        layerScope.scaleX = scale
        layerScope.scaleY = scale
    }
}
