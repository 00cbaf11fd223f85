package androidx.compose.ui.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.EmptyMap
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.modifier.ModifierLocalMap
import androidx.compose.ui.modifier.ModifierLocalNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.ObserverNode
import androidx.compose.ui.node.isKind
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.node.visitAncestors

class FocusTargetModifierNode : Modifier.Node(), ObserverNode, ModifierLocalNode {
    var focusState = FocusStateImpl.Inactive

    override val providedValues: ModifierLocalMap
        get() = EmptyMap

    /**
     * Re-checks the focus properties of this node and refreshes the focus event nodes
     * if the focus state changed as a result.
     */
    override fun onObservedReadsChanged() {
        // Captured before the refresh so the event nodes are refreshed only when the refresh
        // itself changed the state, such as clearFocus turning Active into Inactive.
        val previousFocusState = this.focusState
        refreshFocusProperties()
        if (previousFocusState != focusState) {
            refreshFocusEventNodes()
        }
    }

    /**
     * Clears focus if the current node is focused, otherwise it schedules an invalidation
     * of the focus event nodes above this node.
     */
    override fun onReset() {
        when (focusState) {
            FocusStateImpl.Active, FocusStateImpl.Captured ->
                requireOwner().focusOwner.clearFocus(true)

            // Focus lies below this node, so clearFocus is not called and only this node's own
            // state is reset.
            FocusStateImpl.ActiveParent -> {
                clearFocusedItems()
                focusState = FocusStateImpl.Inactive
            }
            FocusStateImpl.Inactive -> clearFocusedItems()
        }
    }

    fun refreshFocusProperties() {
        // Only a focused or captured node can lose focus here, so the properties of other nodes
        // are not read or observed.
        if (focusState == FocusStateImpl.Active || focusState == FocusStateImpl.Captured) {
            lateinit var focusProperties: FocusProperties
            // The reads are recorded so onObservedReadsChanged runs again when any property read
            // here changes. The lambda runs before the next line, so the lateinit value is already
            // set.
            observeReads { focusProperties = collectFocusProperties() }
            // A focused node that can no longer be focused loses its focus.
            if (!focusProperties.canFocus) {
                requireOwner().focusOwner.clearFocus(true)
            }
        }
    }

    /**
     * Applies the focus properties of the ancestors up to the nearest focus target.
     */
    fun collectFocusProperties(): FocusPropertiesImpl {
        val focusProperties = FocusPropertiesImpl()
        // Focus targets are included in the mask only so the walk can stop at the nearest one.
        // Properties above it belong to that target, not to this one.
        visitAncestors(Nodes.FocusProperties or Nodes.FocusTarget) { modifierNode ->
            if (modifierNode.isKind(Nodes.FocusTarget)) return focusProperties
            // With this mask, every node that is not a focus target must be a properties node.
            check(modifierNode is FocusPropertiesModifierNode)
            modifierNode.modifyFocusProperties(focusProperties)
        }
        return focusProperties
    }

    /**
     * Schedules an invalidation for the focus event nodes among the ancestors of this node,
     * skipping focus targets.
     */
    fun clearFocusedItems() {
        visitAncestors(Nodes.FocusEvent or Nodes.FocusTarget) {
            if (it.isKind(Nodes.FocusTarget)) return@visitAncestors
            check(it is FocusEventModifierNode)
            requireOwner().focusOwner.scheduleInvalidation(it)
        }
    }

    /**
     * Reads the value provided by the nearest ancestor, or the default value if none provides it.
     */
    override val <T> ModifierLocal<T>.current: T
        get() {
            // Throws IllegalArgumentException when detached, because there is no ancestor chain to
            // walk.
            require(node.isAttached)
            visitAncestors(Nodes.Locals) {
                if (it.providedValues.contains(this)) {
                    @Suppress("UNCHECKED_CAST")
                    return it.providedValues[this] as T
                }
            }
            return defaultFactory()
        }

    object FocusTargetModifierElement : ModifierNodeElement<FocusTargetModifierNode>() {
        override fun create(): FocusTargetModifierNode {
            return FocusTargetModifierNode()
        }

        /**
         * The node holds no settings from the element, so it is reused unchanged.
         */
        override fun update(node: FocusTargetModifierNode): FocusTargetModifierNode = node

        override fun hashCode(): Int {
            // A fixed hash fits equality by identity on this single instance, so equal elements
            // always hash alike.
            return 1739042953
        }

        override fun equals(other: Any?): Boolean = other === this
    }
}
