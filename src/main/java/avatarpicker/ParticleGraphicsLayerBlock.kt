/*
 * Sums pairs of animatables on every layer pass: the first two give scaleX, the next two scaleY
 * and the last two translationY, and alpha is never set. For example, values 1.25 and 0.1 give a
 * scaleX of 1.35.
 */
package avatarpicker

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

// Applies the combined particle animations to the graphics layer.
class ParticleGraphicsLayerBlock(
    private val translationXStart: Animatable<Float, AnimationVector1D>,
    private val translationXDelta: Animatable<Float, AnimationVector1D>,
    private val translationYStart: Animatable<Float, AnimationVector1D>,
    private val translationYDelta: Animatable<Float, AnimationVector1D>,
    private val alphaAnimation: Animatable<Float, AnimationVector1D>,
    private val scaleAnimation: Animatable<Float, AnimationVector1D>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // The pivot sits at the bottom centre, so scaling keeps the bottom edge fixed.
        graphicsLayer.transformOrigin = TransformOrigin(0.5f, 1.0f)
        graphicsLayer.scaleX = translationXStart.value + translationXDelta.value
        graphicsLayer.scaleY = translationYStart.value + translationYDelta.value
        graphicsLayer.translationY = alphaAnimation.value + scaleAnimation.value
    }
}
