/*
 * Lets a bring-into-view request from inside an element show the element with extra room above it.
 * bringIntoViewOffset adds the element only when enabled. The element builds a node and, on
 * recomposition, passes the new offset lambda to that node. When a descendant asks to be shown,
 * the node ignores that child's bounds. It instead requests its own full size, plus the offset
 * above its top.
 */
package app.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.relocation.BringIntoViewModifierNode
import androidx.compose.ui.relocation.bringIntoView
import androidx.compose.ui.unit.Dp

/**
 * While [enabled], a bring-into-view request from inside the element brings the element into view
 * together with [offset] of space above it.
 */
fun Modifier.bringIntoViewOffset(enabled: Boolean, offset: () -> Dp): Modifier =
    if (enabled) this then BringIntoViewOffsetElement(offset) else this

private data class BringIntoViewOffsetElement(val offset: () -> Dp) : ModifierNodeElement<BringIntoViewOffsetNode>() {
    override fun create() = BringIntoViewOffsetNode(offset)

    override fun update(node: BringIntoViewOffsetNode) {
        // Swaps the lambda in place, so the same node reads the newest offset without being
        // rebuilt.
        node.offset = offset
    }
}

private class BringIntoViewOffsetNode(var offset: () -> Dp) :
    Modifier.Node(), BringIntoViewModifierNode, CompositionLocalConsumerModifierNode {
    override suspend fun bringIntoView(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?) {
        // Read at request time with the current density: 16.dp at density 2 gives 32 px.
        val above = with(currentValueOf(LocalDensity)) { offset().toPx() }
        val size = requireLayoutCoordinates().size
        // Rect in the node's own coordinates: with 32 px it spans y = -32 to the node's height.
        bringIntoView { Rect(0f, -above, size.width.toFloat(), size.height.toFloat()) }
    }
}
