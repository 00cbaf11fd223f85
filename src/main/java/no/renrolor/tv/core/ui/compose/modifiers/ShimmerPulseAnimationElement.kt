/*
 * Builds and refreshes a ShimmerPulseNode from the shape, the target colour picker and the
 * optional pulse colour picker, the pulse's alpha target and the two animation specs. create hands
 * all six values to a new node, and update copies all six onto the existing node and then requests
 * a redraw.
 */
package no.renrolor.tv.core.ui.compose.modifiers

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import app.theme.SelrilixComposeColors
import app.ui.modifiers.ShimmerPulseNode

/**
 * Element for [ShimmerPulseNode]; the alpha pulses between 1f and [pulseTargetValue].
 */
internal class ShimmerPulseAnimationElement(
    private val shape: Shape,
    private val targetColor: SelrilixComposeColors.() -> Color,
    private val pulseColor: (SelrilixComposeColors.() -> Color)?,
    private val pulseTargetValue: Float = 0f,
    private val initialAnimation: AnimationSpec<Float>,
    private val pulseAnimation: DurationBasedAnimationSpec<Float>,
) : ModifierNodeElement<ShimmerPulseNode>() {
    override fun create() =
        ShimmerPulseNode(shape, targetColor, pulseColor, pulseTargetValue, initialAnimation, pulseAnimation)

    override fun update(node: ShimmerPulseNode) {
        node.shape = shape
        node.targetColor = targetColor
        node.pulseColor = pulseColor
        node.pulseTargetValue = pulseTargetValue
        node.initialAnimation = initialAnimation
        node.pulseAnimation = pulseAnimation
        // The node's fields are set directly, so without this call the new values would show only
        // when something else causes a redraw.
        node.invalidateDraw()
    }

    /**
     * Colour pickers are compared by identity and specs by equals, so a new lambda instance makes
     * the element unequal and Compose calls update.
     */
    override fun equals(other: Any?): Boolean =
        other is ShimmerPulseAnimationElement && other.shape == shape && other.targetColor === targetColor &&
            other.pulseColor === pulseColor && other.pulseTargetValue == pulseTargetValue &&
            other.initialAnimation == initialAnimation && other.pulseAnimation == pulseAnimation

    /**
     * Combines the same six values that equals compares, with a null pulse colour counting as 0,
     * so equal elements hash alike.
     */
    override fun hashCode(): Int {
        var result = shape.hashCode()
        result = 31 * result + targetColor.hashCode()
        result = 31 * result + (pulseColor?.hashCode() ?: 0)
        result = 31 * result + pulseTargetValue.hashCode()
        result = 31 * result + initialAnimation.hashCode()
        return 31 * result + pulseAnimation.hashCode()
    }
}
