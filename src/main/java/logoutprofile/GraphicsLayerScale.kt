/*
 * Scales a graphics layer by fixed horizontal and vertical factors, pivoting on the layer's
 * bottom-centre point.
 */
package logoutprofile

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class GraphicsLayerScale(
  private val scaleX: Float,
  private val scaleY: Float,
) : (GraphicsLayerScope) -> Unit {
  override fun invoke(graphicsLayer: GraphicsLayerScope) {
    val scope = graphicsLayer
    scope.transformOrigin = TransformOrigin(0.5f, 1.0f)
    scope.scaleX = scaleX
    scope.scaleY = scaleY
  }
}
