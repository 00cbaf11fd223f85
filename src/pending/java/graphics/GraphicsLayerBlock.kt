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
        graphicsLayer.b(alpha.value)
        graphicsLayer.f(scale.value)
        graphicsLayer.h(scale.value)
        graphicsLayer.d(transform.rotation)
        transform.position.run {
            // Position is fractional, scaled by the layer size to give pixel offsets.
            graphicsLayer.i(x * width)
            graphicsLayer.e(y * height)
        }
    }
}
