/*
 * Records the last measured size and answers a child's bring-into-view request by asking for this
 * node's whole area instead of the child's bounds.
 */
package app.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.relocation.BringIntoViewModifierNode
import androidx.compose.ui.relocation.bringIntoView
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

class SizeTrackingNode : Modifier.Node(), BringIntoViewModifierNode, LayoutAwareModifierNode {

    /**
     * Null until the node is first measured.
     */
    var size: IntSize? = null

    override fun onRemeasured(size: IntSize) {
        this.size = size
    }

    // Brings the whole measured area of this node into view, once it has been measured
    override suspend fun bringIntoView(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?) {
        val size = size
        if (size != null) {
            // A 300x120 measurement gives Rect(0, 0, 300, 120) in this node's coordinates.
            bringIntoView { Rect(Offset.Zero, size.toSize()) }
        }
    }
}
