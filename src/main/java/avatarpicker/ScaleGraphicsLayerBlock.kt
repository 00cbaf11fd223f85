/*
 * Sets constants: scaleY 0.2, alpha 0.75 and translationY equal to the constructor's scale; scaleX
 * is left alone.
 */
package avatarpicker

import androidx.compose.ui.graphics.GraphicsLayerScope

// Graphics layer block for the unselected state.
class ScaleGraphicsLayerBlock(
    private val scale: Float,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleY = 0.2f
        graphicsLayer.alpha = 0.75f
        graphicsLayer.translationY = scale
    }
}
