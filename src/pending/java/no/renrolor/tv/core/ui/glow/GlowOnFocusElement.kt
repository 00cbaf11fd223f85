/*
 * Carries extent, corner radius, colour lambda and itemName into a GlowOnFocusNode: create makes
 * the node once, and Compose calls update to copy all four onto it when the new element is not
 * equal to the old one.
 */
package no.renrolor.tv.core.ui.glow

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp
import glownodes.GlowOnFocusNode
import app.theme.SelrilixComposeColors

internal class GlowOnFocusElement(
    val extent: Dp,
    val cornerRadius: Dp,
    val color: SelrilixComposeColors.() -> Color,
    val itemName: String,
) : ModifierNodeElement<GlowOnFocusNode>() {
    override fun create(): GlowOnFocusNode = GlowOnFocusNode(extent, cornerRadius, color, itemName)

    override fun update(node: GlowOnFocusNode) {
        node.extent = extent
        node.cornerRadius = cornerRadius
        node.color = color
        node.itemName = itemName
    }

    /**
     * Compares exactly the four fields that update copies, so a change in any of them leads to an
     * update.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is GlowOnFocusElement -> extent == other.extent &&
            cornerRadius == other.cornerRadius &&
            color == other.color &&
            itemName == other.itemName
        else -> false
    }

    /**
     * Uses the same four fields as equals, each folded in with 31, so equal elements get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = extent.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + color.hashCode()
        return 31 * result + itemName.hashCode()
    }

    override fun toString(): String =
        "GlowOnFocusElement(extent=$extent, cornerRadius=$cornerRadius, color=$color, itemName=$itemName)"
}
