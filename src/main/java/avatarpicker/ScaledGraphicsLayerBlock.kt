/*
 * On each layer pass, scaleX is the first pair's sum, scaleY is the second pair's sum times 0.2,
 * translationY is baseScale plus the sixth value, and alpha is the seventh.
 */
package avatarpicker

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

// Graphics layer block for the selected state.
class ScaledGraphicsLayerBlock(
    private val translationXStart: Animatable<Float, AnimationVector1D>,
    private val translationXDelta: Animatable<Float, AnimationVector1D>,
    private val translationYStart: Animatable<Float, AnimationVector1D>,
    private val translationYDelta: Animatable<Float, AnimationVector1D>,
    private val baseScale: Float,
    private val scaleAnimation: Animatable<Float, AnimationVector1D>,
    private val alphaAnimation: Animatable<Float, AnimationVector1D>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = translationXStart.value + translationXDelta.value
        // The 0.2 factor matches ScaleGraphicsLayerBlock, so a sum of 1 gives the same height;
        // 1.25 and -0.4 give 0.17.
        graphicsLayer.scaleY = (translationYStart.value + translationYDelta.value) * 0.2f
        graphicsLayer.translationY = baseScale + scaleAnimation.value
        graphicsLayer.alpha = alphaAnimation.value
    }
}
