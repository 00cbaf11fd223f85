package ui.focus

import androidx.compose.ui.Modifier
import app.home.page.RequestFocusHandler
import app.series.tv.ActionLambda
import focus.ExitDirection
import focus.FocusPropertiesNode
import focus.FocusPropertiesScope
import focus.FocusRequesterNode
import node.CompositionLocalConsumerNode

/**
 * Installs enter and exit focus handlers so focus entering the subtree can go back to a restorable
 * descendant.
 */
class FocusExitNode(
    var exit: (ExitDirection) -> Unit,
    var initialFocusBehaviour: InitialFocusBehaviour,
) : Modifier.Node(), FocusPropertiesNode, FocusRequesterNode, CompositionLocalConsumerNode {

    /** The restorable descendant found by [FocusCallback]. */
    var restorer: FocusRestorer? = null

    /** Callback set as the enter focus property. */
    val restoreLocal = RequestFocusHandler(1, this)

    /** Callback set as the exit focus property. */
    val exitLocal = ActionLambda(1, this)

    /**
     * Both handlers are set on every properties pass, so replacing exit or initialFocusBehaviour
     * needs no re-attach.
     */
    override fun onAttachFocusProperties(focusProperties: FocusPropertiesScope) {
        with(focusProperties) {
            onEnter(restoreLocal)
            onExit(exitLocal)
        }
    }
}
