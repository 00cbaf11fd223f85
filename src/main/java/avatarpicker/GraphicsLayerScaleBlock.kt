/*
 * Provides a graphics-layer block that sets the layer's horizontal and vertical scale to fixed
 * values on each call.
 */
package avatarpicker

import androidx.compose.ui.graphics.GraphicsLayerScope

private class GraphicsLayerScaleBlock(
    private val scaleX: Float,
    private val scaleY: Float,
) : Function1<GraphicsLayerScope, Unit> {
    override operator fun invoke(scope: GraphicsLayerScope) {
        scope.scaleX = scaleX
        scope.scaleY = scaleY
    }
}
