package no.renrolor.tv.core.ui.compose.modifiers

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.dp
import app.ui.modifiers.LiftOnFocusNode

/**
 * Creates the [LiftOnFocusNode] that offsets the content by [focusOffsetAmount] dp while focused,
 * and hands it new values on recomposition.
 */
data class LiftOnFocusElement(
    val itemName: String,
    val focusOffsetAmount: Float,
) : ModifierNodeElement<LiftOnFocusNode>() {
    override fun create(): LiftOnFocusNode = LiftOnFocusNode(itemName, focusOffsetAmount.dp)

    override fun update(node: LiftOnFocusNode) {
        node.itemName = itemName
        node.liftOffset = focusOffsetAmount.dp
    }
}
