/*
 * Tracks a restore key for a focusable node. While the node is placed, the key is registered in
 * the collection from AgeLimitScreen.thirdProvider; gaining focus publishes it to firstProvider's
 * value, and detaching removes it. restoreKey must be set before placement, focus or detach.
 */
package ui.focus

import androidx.compose.ui.Modifier
import app.ui.compose.AgeLimitScreen
import focus.FocusEventNode
import focus.FocusRequesterNode
import focus.FocusState
import layout.LayoutCoordinates
import node.CompositionLocalConsumerNode
import node.LayoutAwareNode
import node.ObserverNode
import node.currentValueOf
import node.observeReads
import observe.ReadObserver
import platform.LocalInspectionMode

class FocusRestorerNode(id: Int) : Modifier.Node(), CompositionLocalConsumerNode, ObserverNode, FocusRequesterNode, LayoutAwareNode, FocusEventNode {
    lateinit var restoreKey: Pair<Int, Int>

    var focusState: FocusState? = null

    override fun onAttach() {
        if (currentValueOf(LocalInspectionMode).not()) {
            // Skipped in inspection mode. onPlaced repeats this with a fresh ReadObserver on every
            // placement.
            observeReads(ReadObserver(2, this))
        }
    }

    override fun onRemeasured(size: Long) {}

    override fun onPlaced(coordinates: LayoutCoordinates) {
        if (isAttached) {
            if (currentValueOf(LocalInspectionMode).not()) {
                observeReads(ReadObserver(2, this))
            }
            currentValueOf(AgeLimitScreen.thirdProvider).let { focusedKeys ->
                if (!focusedKeys.contains(restoreKey)) {
                    focusedKeys.add(restoreKey)
                }
            }
        }
    }

    override fun onFocusStateChanged(l: FocusState) {
        // Identical repeated states are ignored, so the key is published only on a change that
        // carries focus.
        if (l != focusState) {
            focusState = l
            if (isAttached) {
                if (l.hasFocus) {
                    currentValueOf(AgeLimitScreen.firstProvider).value = restoreKey
                }
            }
        }
    }

    override fun onDetach() {
        currentValueOf(AgeLimitScreen.thirdProvider).remove(restoreKey)
    }
}
