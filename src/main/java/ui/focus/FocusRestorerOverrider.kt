package ui.focus

import androidx.compose.ui.Modifier
import focus.FocusEventNode
import focus.FocusRequester
import focus.FocusState

class FocusRestorerOverrider : Modifier.Node(), FocusEventNode, FocusRestorer {
    lateinit var focusStates: FocusRequester
    var hasFocus = false

    override val traverseKey: Any
        get() = "FocusRestorerOverriderNodeTraversKey"

    /**
     * Restorable only while it holds focus, so a traversal picks the currently focused branch.
     */
    override fun isRestorable(): Boolean = hasFocus

    override fun onFocusStateChanged(l: FocusState) {
        hasFocus = l.hasFocus
    }

    /**
     * Result is whatever the focus request returns, not a check of child state.
     */
    override fun hasFocusedChild(): Boolean =
        focusStates.requestFocus(7)
}
