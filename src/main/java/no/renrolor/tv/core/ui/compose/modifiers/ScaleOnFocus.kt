/*
 * Appends a ScaleOnFocusElement; Compose builds a ScaleOnFocusNode from it once and later pushes
 * changed arguments into that node through update.
 */
package no.renrolor.tv.core.ui.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement
import app.ui.modifiers.ScaleOnFocusNode

/**
 * The press factor defaults relative to the focus factor: with the default 1.2 it becomes 0.97 ×
 * 1.2 = 1.164.
 */
fun Modifier.scaleOnFocus(
    focusScaleFactor: Float = 1.2f,
    pressScaleFactor: Float = 0.97f * focusScaleFactor,
    itemName: String = "",
): Modifier = this then ScaleOnFocusElement(focusScaleFactor, pressScaleFactor, itemName)

/**
 * As a data class it gets equals over all three fields, so update runs only when one changes.
 */
private data class ScaleOnFocusElement(
    val focusScaleFactor: Float,
    val pressScaleFactor: Float,
    val itemName: String,
) : ModifierNodeElement<ScaleOnFocusNode>() {
    override fun create(): ScaleOnFocusNode = ScaleOnFocusNode(focusScaleFactor, pressScaleFactor, itemName)

    override fun update(node: ScaleOnFocusNode) {
        node.focusedScale = focusScaleFactor
        node.unfocusedScale = pressScaleFactor
        node.itemName = itemName
    }
}
