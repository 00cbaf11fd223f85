/*
 * Describes a circular focus glow: create builds the node once, and when a new element is unequal
 * to the previous one, update copies scale, colour and itemName onto the existing node.
 */
package no.renrolor.tv.core.ui.glow

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
import glownodes.CircularGlowOnFocusNode
import app.theme.SelrilixComposeColors

internal class CircularGlowOnFocusElement(
    val scale: Float,
    val color: SelrilixComposeColors.() -> Color,
    val itemName: String,
) : ModifierNodeElement<CircularGlowOnFocusNode>() {
    override fun create(): CircularGlowOnFocusNode = CircularGlowOnFocusNode(scale, color, itemName)
    override fun update(node: CircularGlowOnFocusNode) {
        node.scale = scale
        node.color = color
        node.itemName = itemName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CircularGlowOnFocusElement) return false

        // Float.compareTo uses a total order, so NaN matches NaN and 0.0 differs from -0.0, in
        // line with Float.hashCode below.
        if (scale.compareTo(other.scale) != 0) return false
        if (color != other.color) return false
        if (itemName != other.itemName) return false

        return true
    }
    /**
     * Folds in the same three fields as equals with factor 31, so equal elements hash alike.
     */
    override fun hashCode(): Int {
        var result = scale.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + itemName.hashCode()
        return result
    }

    override fun toString(): String =
        "CircularGlowOnFocusElement(scale=$scale, color=$color, itemName=$itemName)"
}
