/*
 * Wraps a node-building lambda as a Function0 that delegates each call.
 */
package app.image2

import androidx.compose.ui.node.ComposeUiNode

internal class Function0Adapter(private val function: () -> ComposeUiNode) : Function0<ComposeUiNode> {
    override fun invoke(): ComposeUiNode = function.invoke()
}
