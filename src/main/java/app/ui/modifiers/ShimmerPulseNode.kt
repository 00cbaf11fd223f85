/*
 * Paints a theme-colored fill behind its content, and the fill's alpha first fades in and then
 * pulses indefinitely. onAttach runs the alpha animation on the node's coroutine scope. draw reads
 * the current animated value and takes colors from the theme through the composition local. It
 * then fills either a plain rectangle or the shape's outline before drawing the content on top.
 * Outlines for other shapes are cached between frames together with the size, layout direction and
 * shape they were built from.
 */
package app.ui.modifiers

import app.theme.ColorSchemeLocal
import app.theme.SelrilixComposeColors
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.launch

class ShimmerPulseNode(
    internal var shape: Shape,
    internal var targetColor: (SelrilixComposeColors) -> Color,
    internal var pulseColor: ((SelrilixComposeColors) -> Color)?,
    internal var pulseTargetValue: Float,
    internal var initialAnimation: AnimationSpec<Float>,
    internal var pulseAnimation: DurationBasedAnimationSpec<Float>
) : Modifier.Node(), DrawModifierNode, CompositionLocalConsumerModifierNode {

    /**
     * Alpha of the fill; starting at 0 keeps the fill invisible until the fade-in runs.
     */
    private val pulseAnimatable = Animatable(0f)
    private var lastSize: Size? = null
    private var lastLayoutDirection: LayoutDirection? = null
    private var cachedOutline: Outline? = null
    private var lastShape: Shape? = null
    /**
     * Becomes true only once the fade-in completes, so a later re-attach skips straight to pulsing
     * from the current alpha.
     */
    private var initialAnimationFinished = false

    override fun ContentDrawScope.draw() {
        val shape = shape
        // This is an identity check, so only the shared RectangleShape instance takes the cheaper
        // drawRect path that needs no outline.
        if (shape === RectangleShape) {
            val hybridColors = currentValueOf(ColorSchemeLocal.LocalColors)
            val color: Color = targetColor(hybridColors)
            val pulseColor: Color? = pulseColor?.invoke(hybridColors)

            // The animated value replaces the color's own alpha rather than scaling it; with
            // pulseColor present, e.g. at alpha 0.4, the result is 40% of color blended over
            // pulseColor.
            val newColor = color.copy(alpha = pulseAnimatable.value)
            drawRect(color = if (pulseColor != null) newColor.compositeOver(pulseColor) else newColor)
        } else {
            val density = currentValueOf(LocalDensity)
            val hybridColors = currentValueOf(ColorSchemeLocal.LocalColors)
            val color: Color = targetColor(hybridColors)
            val pulseColor: Color? = pulseColor?.invoke(hybridColors)
            // Reuse the last outline while size, layout direction and shape are unchanged
            val outline = cachedOutline?.let {
                if (size == lastSize && layoutDirection == lastLayoutDirection && shape == lastShape) {
                    it
                } else null
            } ?: shape.createOutline(size, layoutDirection, density)

            val newColor = color.copy(alpha = pulseAnimatable.value)
            drawOutline(
                outline = outline,
                color = if (pulseColor != null) newColor.compositeOver(pulseColor) else newColor,
                style = Fill
            )

            // The cache is refreshed after every draw, so the next frame compares against exactly
            // the values just used.
            cachedOutline = outline
            lastSize = size
            lastLayoutDirection = layoutDirection
            lastShape = shape
        }
        // Content is drawn last so it stays above the fill.
        drawContent()
    }

    override fun onAttach() {
        coroutineScope.launch {
            // If an earlier attach was detached mid fade-in, cancellation skips the flag update
            // below, so the fade-in restarts from 0.
            if (!initialAnimationFinished) {
                pulseAnimatable.snapTo(0f)
                pulseAnimatable.animateTo(
                    targetValue = 1f,
                    animationSpec = initialAnimation
                )
            }
            initialAnimationFinished = true

            // This runs until detach cancels the scope; in Reverse mode with pulseTargetValue 0.5,
            // the alpha swings 1 → 0.5 → 1 repeatedly after the fade-in.
            pulseAnimatable.animateTo(
                targetValue = pulseTargetValue,
                animationSpec = infiniteRepeatable(
                    animation = pulseAnimation,
                    repeatMode = RepeatMode.Reverse
                )
            )
        }
    }
}
