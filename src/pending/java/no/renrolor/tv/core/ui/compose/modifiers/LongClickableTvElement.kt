/*
 * Compose modifier element that builds a LongClickableTvNode and hands it the long-click callback
 * at creation and again on every update.
 */
package no.renrolor.tv.core.ui.compose.modifiers

import androidx.compose.ui.node.ModifierNodeElement
import nodes.LongClickableTvNode

internal data class LongClickableTvElement(
    val onLongClick: (() -> Unit)?
) : ModifierNodeElement<LongClickableTvNode>() {
    override fun create() = LongClickableTvNode(0).also { it.onLongClick = onLongClick }
    override fun update(node: LongClickableTvNode) {
        node.onLongClick = onLongClick
    }
}
