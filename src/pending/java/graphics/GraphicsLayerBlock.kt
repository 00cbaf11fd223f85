package graphics

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerBlock(
    private val alpha: z.b_2<Float>,
    private val scale: z.b_2<Float>,
    private val transform: StickerUiModel,
    private val width: Int,
    private val height: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.b(alpha.d())
        graphicsLayer.f(scale.d())
        graphicsLayer.h(scale.d())
        graphicsLayer.d(transform.rotation)
        transform.position.run {
            // Position is fractional, scaled by the layer size to give pixel offsets.
            graphicsLayer.i(x * width)
            graphicsLayer.e(y * height)
        }
    }
}
