/*
 * Creates one particle's animatables and installs ParticleGraphicsLayerBlock, which reads them at
 * layer time. Each scale is a spring plus a delayed delta. Each delta is also handed to
 * ChainedAnimation with a further value and a 60 ms tween, and translationY is the lift plus the
 * offset.
 */
package avatarpicker

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import theme.SelrilixCompose.dpToPx
import util.rememberDelayedAnimatable

class ParticleModifier(
    private val startOffset: Float,
) {
    // Springs the particle up, squashes it after a delay and finally moves it by startOffset.
    @Composable
    fun Modifier.particleModifier(): Modifier = composed {
        val lift = dpToPx(15)

        // Damping 0.4 is below 1, so both springs overshoot; the stiffer X spring settles first.
        val scaleX = rememberDelayedAnimatable(1f, 1.25f, spring(dampingRatio = 0.4f, stiffness = 600f))
        val scaleY = rememberDelayedAnimatable(1f, 1.25f, spring(dampingRatio = 0.4f, stiffness = 400f))
        val liftAnimation = rememberDelayedAnimatable(
            targetValue = lift,
            animationSpec = tween(300, easing = CubicBezierEasing(0.81f, 0.11f, 0.24f, 0.99f)),
        )
        val scaleYDelta = rememberDelayedAnimatable(
            targetValue = -0.2f,
            animationSpec = tween(200),
            delayMillis = 800L,
        )
        val scaleXDelta = rememberDelayedAnimatable(
            targetValue = 0.1f,
            animationSpec = tween(200),
            delayMillis = 800L,
        )
        // A 250 ms duration with its own 50 ms start delay, in addition to the delayMillis of 1000
        // passed below.
        val offsetSpec = tween<Float>(250, 50)
        val offsetAnimation = rememberDelayedAnimatable(
            targetValue = startOffset,
            animationSpec = offsetSpec,
            delayMillis = 1000L,
        )

        ChainedAnimation(scaleYDelta, 0.5f, tween(60, easing = CubicBezierEasing(0.4f, 0.0f, 0.0f, 1.0f)))
        ChainedAnimation(scaleXDelta, -0.4f, tween(60, easing = CubicBezierEasing(0.4f, 0.0f, 0.0f, 1.0f)))

        // Rebuilt only if an animatable is a new instance. If lift and offset reach their targets,
        // translationY is 15 dp in pixels plus startOffset.
        val graphicsLayerBlock = remember(scaleX, scaleXDelta, scaleY, scaleYDelta, liftAnimation, offsetAnimation) {
            ParticleGraphicsLayerBlock(scaleX, scaleXDelta, scaleY, scaleYDelta, liftAnimation, offsetAnimation)
        }

        graphicsLayer(graphicsLayerBlock)
    }
}
