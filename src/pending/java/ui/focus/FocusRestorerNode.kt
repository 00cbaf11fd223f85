package ui.focus

import androidx.compose.ui.Modifier
import app.ui.compose.focusedItemKey
import app.ui.compose.placedItemKeys
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusRequesterModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.observeReads
import observe.ReadObserver
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * Tracks its own restore key in two shared composition-local stores: the set of placed keys and
 * the last focused key.
 */
class FocusRestorerNode(id: Int) : Modifier.Node(), CompositionLocalConsumerModifierNode, ObserverModifierNode, FocusRequesterModifierNode, LayoutAwareModifierNode, FocusEventModifierNode {
    lateinit var restoreKey: Pair<Int, Int>

    var focusState: FocusState? = null

    override fun onAttach() {
        if (currentValueOf(LocalInspectionMode).not()) {
            // Read observation is skipped in inspection mode, so previews never register
            // observers.
            observeReads(ReadObserver(2, this))
        }
    }

    override fun onRemeasured(size: Long) {}

    /**
     * Placement may repeat, so the key is added only when absent, keeping the shared collection
     * free of duplicates.
     */
    override fun onPlaced(coordinates: LayoutCoordinates) {
        if (isAttached) {
            if (currentValueOf(LocalInspectionMode).not()) {
                observeReads(ReadObserver(2, this))
            }
            currentValueOf(placedItemKeys).let { focusedKeys ->
                if (!focusedKeys.contains(restoreKey)) {
                    focusedKeys.add(restoreKey)
                }
            }
        }
    }

    /**
     * Repeated identical states are ignored; only a gain of focus while attached records this key
     * as the last focused one.
     */
    override fun onFocusEvent(l: FocusState) {
        if (l != focusState) {
            focusState = l
            if (isAttached) {
                if (l.hasFocus) {
                    currentValueOf(focusedItemKey).value = restoreKey
                }
            }
        }
    }

    /**
     * Removing the key on detach keeps the shared collection limited to nodes still in the tree.
     */
    override fun onDetach() {
        currentValueOf(placedItemKeys).remove(restoreKey)
    }
}
