package ui.focus

import androidx.compose.ui.node.TraversableNode

/**
 * A traversable node that [FocusExitNode] can pick up as its restorer.
 */
interface FocusRestorer : TraversableNode {
    /**
     * Returning true lets a traversal from FocusExitNode stop here and take this node as its
     * restorer.
     */
    fun isRestorable(): Boolean
    fun hasFocusedChild(): Boolean
}
