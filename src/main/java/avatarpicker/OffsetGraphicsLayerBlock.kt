/*
 * Supplies a graphicsLayer block that reads scroll and animation state on every layer pass and
 * writes translation, horizontal scale and alpha.
 */
package avatarpicker

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class OffsetGraphicsLayerBlock(
    private val scrollOffset: () -> Float,
    private val graphicsLayerYOffset: State<Float>,
    private val translationXOffsetValue: FloatState,
    private val scaleXOffsetValue: FloatState,
    private val alphaOffsetValue: FloatState
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // The scroll moves the layer three units per density step in the opposite direction, minus
        // the extra offset. For example, scroll 10 at density 2 with offset 5 gives 2 × −30 − 5 =
        // −65, and that value is applied to translationX.
        val yOffset = scope.density * -(scrollOffset() * 3f) - graphicsLayerYOffset.value
        scope.run {
            translationX = translationXOffsetValue.floatValue + yOffset
            scaleX = scaleXOffsetValue.floatValue
            alpha = alphaOffsetValue.floatValue
        }
    }
}
