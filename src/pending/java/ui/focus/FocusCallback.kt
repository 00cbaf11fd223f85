/*
 * Dispatches by kind. Kind 0 is a traversal visitor that records the first restorable
 * FocusRestorer on a FocusExitNode and stops. Any other kind wraps a string in a toast request for
 * target.
 */
package ui.focus

import node.TraversalAction
import series.common.SeriesUiEvent

class FocusCallback(val kind: Int, val target: Any) : Function1<Any?, Any?> {
    override fun invoke(node: Any?): Any? = when (kind) {
        0 -> node.let { descendant ->
            if (descendant is FocusRestorer && descendant.isRestorable()) {
                (target as FocusExitNode).restorer = descendant
                TraversalAction.CancelTraversal
            } else {
                TraversalAction.ContinueTraversal
            }
        }

        else -> (node as String).let {
            (target as (SeriesUiEvent.OnToastRequested)->Unit)(SeriesUiEvent.OnToastRequested(it))
        }
    }
}
