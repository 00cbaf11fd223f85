package app.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.relocation.BringIntoViewModifierNode
import androidx.compose.ui.relocation.bringIntoView

/**
 * Answers bring-into-view requests from children by bringing this node itself into view.
 */
class SelrilixRequestNode : Modifier.Node(), BringIntoViewModifierNode {
    /**
     * Ignores the child's bounds and brings this node's whole area into view.
     */
    override suspend fun bringIntoView(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?) {
        bringIntoView { null }
    }
}
