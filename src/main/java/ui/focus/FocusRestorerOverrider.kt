/*
 * Records whether this node or a descendant holds focus and reports that as restorability.
 * hasFocusedChild answers by issuing an Enter focus request.
 */
package ui.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState

class FocusRestorerOverrider : Modifier.Node(), FocusEventModifierNode, FocusRestorer {
    lateinit var focusStates: FocusRequester
    var hasFocus = false

    override val traverseKey: Any
        get() = "FocusRestorerOverriderNodeTraversKey"

    override fun isRestorable(): Boolean = hasFocus

    override fun onFocusEvent(l: FocusState) {
        hasFocus = l.hasFocus
    }

    /**
     * focusStates must be assigned first; the result is the outcome of that request.
     */
    override fun hasFocusedChild(): Boolean =
        focusStates.requestFocus(androidx.compose.ui.focus.FocusDirection.Enter)
}
