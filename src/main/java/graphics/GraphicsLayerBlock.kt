/*
 * Copies the current alpha and scale animation values and a sticker's rotation and position into a
 * graphics layer, with the same scale on both axes.
 */
package graphics

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerBlock(
    private val alpha: androidx.compose.animation.core.Animatable<Float, *>,
    private val scale: androidx.compose.animation.core.Animatable<Float, *>,
    private val transform: StickerUiModel,
    private val width: Int,
    private val height: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = alpha.value
        graphicsLayer.scaleX = scale.value
        graphicsLayer.scaleY = scale.value
        graphicsLayer.rotationZ = transform.rotation
        transform.position.run {
            // Position is a fraction of the size: x = 0.5 with width 400 translates the layer by
            // 200 px.
            graphicsLayer.translationX = x * width
            graphicsLayer.translationY = y * height
        }
    }
}
