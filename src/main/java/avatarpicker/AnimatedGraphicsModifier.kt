/*
 * Applies a layer transform chosen by isSelected: a fixed ScaleGraphicsLayerBlock when unselected,
 * otherwise six animatables plus an 80 dp offset in pixels handed to ScaledGraphicsLayerBlock. The
 * block reads their values inside graphicsLayer, so running animations update the layer without
 * recomposing this modifier.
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

class AnimatedGraphicsModifier(
    private val isSelected: Boolean,
) {
    @Composable
    fun Modifier.animatedGraphics(): Modifier = composed {
        // Also a remember key below, so a different pixel value rebuilds either block.
        val baseScale = dpToPx(80)

        if (isSelected) {
            // Selected: spring scale and lift, then a delayed squash and fade-out
            val scaleXSpring = rememberDelayedAnimatable(1f, 1.25f, spring(dampingRatio = 0.4f, stiffness = 600f))
            val scaleYSpring = rememberDelayedAnimatable(1f, 1.25f, spring(dampingRatio = 0.4f, stiffness = 400f))
            val easing = CubicBezierEasing(0.81f, 0.11f, 0.24f, 0.99f)
            val lift = rememberDelayedAnimatable(
                targetValue = dpToPx(15),
                animationSpec = tween(300, easing = easing),
            )
            val verticalDelta = rememberDelayedAnimatable(
                targetValue = -0.4f,
                animationSpec = tween(400, easing = easing),
                delayMillis = 1000L,
            )
            val horizontalDelta = rememberDelayedAnimatable(
                targetValue = -0.4f,
                animationSpec = tween(400, easing = easing),
                delayMillis = 1000L,
            )
            // The 0.75f matches the fixed alpha in ScaleGraphicsLayerBlock; like the two deltas it
            // gets 1000 ms as delay and a 400 ms tween.
            val fadeOut = rememberDelayedAnimatable(0.75f, 0f, tween(400), 1000L)

            // The keys are the instances themselves, so the block is rebuilt only when one of them
            // changes, not on each frame.
            val graphicsLayerBlock = remember(
                scaleXSpring,
                horizontalDelta,
                scaleYSpring,
                verticalDelta,
                baseScale,
                lift,
                fadeOut,
            ) {
                ScaledGraphicsLayerBlock(
                    scaleXSpring,
                    horizontalDelta,
                    scaleYSpring,
                    verticalDelta,
                    baseScale,
                    lift,
                    fadeOut,
                )
            }
            graphicsLayer(graphicsLayerBlock)
        } else {
            // Unselected: static layer only
            val graphicsLayerBlock = remember(baseScale) {
                ScaleGraphicsLayerBlock(baseScale)
            }
            graphicsLayer(graphicsLayerBlock)
        }
    }
}
