/*
 * Shrinks a layer to 70% around its top center, so its top edge stays put while the rest pulls
 * upward, then shifts it vertically by translationY.
 */
package feature.login.profile

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class ScaleLayerBlock(private val translationY: Float) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.scaleX = 0.7f
        graphicsLayerScope.scaleY = 0.7f
        graphicsLayerScope.translationY = translationY
        graphicsLayerScope.transformOrigin = TransformOrigin(0.5f, 0.0f)
    }
}
