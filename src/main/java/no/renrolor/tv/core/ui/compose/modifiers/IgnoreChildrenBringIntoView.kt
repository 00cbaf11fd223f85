package no.renrolor.tv.core.ui.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement
import app.ui.modifiers.SelrilixRequestNode

/**
 * Answers the bring-into-view requests of the children by bringing the whole element into view, so
 * focus moving inside it does not scroll the list around it by the child's bounds.
 */
fun Modifier.ignoreChildrenBringIntoView(): Modifier = this then IgnoreChildrenBringIntoViewElement

private object IgnoreChildrenBringIntoViewElement : ModifierNodeElement<SelrilixRequestNode>() {
    override fun create() = SelrilixRequestNode()

    override fun update(node: SelrilixRequestNode) = Unit

    override fun hashCode(): Int = javaClass.hashCode()

    override fun equals(other: Any?): Boolean = other === this
}
