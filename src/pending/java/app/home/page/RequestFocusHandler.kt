/*
 * Turns one callback type into two behaviours chosen by kind. On focus exit, an attached node's
 * restorer is cleared before a call given a FocusRestorerLookup; if restorer is still null
 * afterwards, the node's own modifier chain and then its descendants are searched depth first for
 * a focus target, and onExit runs with the scope in every case. The suppressed diagnostics give
 * access to Compose internals such as kindSet, pop and addLayoutNodeChildren.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home.page

import app.ui.modifiers.SelrilixRequest
import selrilix.SelrilixService
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.addLayoutNodeChildren
import androidx.compose.ui.node.pop
import ui.focus.FocusExitNode
import app.ui.focus.FocusRestorerLookup

/**
 * Dispatches on kind: 0 applies a Selrilix request to the service in ref; any other value runs
 * focus-exit handling for the FocusExitNode in ref.
 */
class RequestFocusHandler(val kind: Int, val ref: Any) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val service = ref as SelrilixService
                // A HalLink request always passes true as the second argument, while an Identifier
                // request forwards its own didSnapChange.
                when (val req = p0 as SelrilixRequest) {
                    is SelrilixRequest.Identifier -> service.setSelrilixBasedOnIdentifier(req.identifier, req.didSnapChange)
                    is SelrilixRequest.HalLink -> service.setSelrilixBasedOnLink(req.link, true)
                }
            }
            else -> {
                // These casts throw ClassCastException unless callers pair a non-zero kind with a
                // matching scope and a FocusExitNode.
                val scope = p0 as s0.f_2
                val node = ref as FocusExitNode
                if (node.isAttached) {
                    // Clearing restorer first means a non-null value at the next check can only
                    // come from the following call, not from an earlier exit.
                    node.restorer = null
                    Hb.m_2.o(node, "FocusRestorerOverriderNodeTraversKey", FocusRestorerLookup(0, node))
                    if (node.restorer == null) {
                        // No overriding ancestor: walk this node and its children (0x400 = focus target kind)
                        // and stop at the first focus target that reports success.
                        run search@{
                            // The stack is created lazily, only when a delegating node has two or
                            // more focus-bit delegates; a single one is followed in place.
                            var stack: MutableVector<Modifier.Node>? = null
                            var current: Modifier.Node? = node.node
                            while (current != null) {
                                if (current is FocusTargetNode) {
                                    if (s0.J_2.b(current)) return@search
                                } else if (current.kindSet and 0x400 != 0 && current is DelegatingNode) {
                                    // Example: delegates A, B and C all carry the focus bit. A
                                    // becomes current; at B, A and B are pushed and current is
                                    // cleared; C is pushed too, so they are popped as C, B, A.
                                    var count = 0
                                    var delegate: Modifier.Node? = current.delegate
                                    while (delegate != null) {
                                        if (delegate.kindSet and 0x400 != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                val pending = stack ?: mutableVectorOf<Modifier.Node>().also { stack = it }
                                                if (current != null) {
                                                    pending.add(current)
                                                    current = null
                                                }
                                                pending.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // Exactly one matching delegate means current already points
                                    // at it, so the walk continues there; zero or several fall
                                    // through to pop.
                                    if (count == 1) continue
                                }
                                // pop yields null once the stack is absent or empty, which ends
                                // the walk of this node's own chain.
                                current = stack.pop()
                            }

                            if (!node.node.isAttached) {
                                throwIllegalStateException("visitChildren called on an unattached node")
                            }
                            val branches = mutableVectorOf<Modifier.Node>()
                            val self = node.node
                            val firstChild = self.child
                            // With no further modifier in this chain, the search starts from the
                            // child layout nodes instead.
                            if (firstChild == null) {
                                branches.addLayoutNodeChildren(self)
                            } else {
                                branches.add(firstChild)
                            }
                            // Branches are taken from the end of the vector, so the most recently
                            // queued branch is searched first.
                            while (branches.size != 0) {
                                val top = branches.removeAt(branches.size - 1)
                                // When this branch's aggregate kind set lacks the focus bit, its
                                // chain is not walked and its layout-node children are queued in
                                // its place.
                                if (top.aggregateChildKindSet and 0x400 == 0) {
                                    branches.addLayoutNodeChildren(top)
                                    continue
                                }
                                var branch: Modifier.Node? = top
                                while (branch != null) {
                                    // Only the first node in the chain whose own kind set has the
                                    // focus bit is searched; the break after its delegate walk
                                    // ends this branch, so nothing below it is queued.
                                    if (branch.kindSet and 0x400 != 0) {
                                        var pendingStack: MutableVector<Modifier.Node>? = null
                                        var target: Modifier.Node? = branch
                                        while (target != null) {
                                            if (target is FocusTargetNode) {
                                                if (s0.J_2.b(target)) return@search
                                            } else if (target.kindSet and 0x400 != 0 && target is DelegatingNode) {
                                                var count = 0
                                                var delegate: Modifier.Node? = target.delegate
                                                while (delegate != null) {
                                                    if (delegate.kindSet and 0x400 != 0) {
                                                        count++
                                                        if (count == 1) {
                                                            target = delegate
                                                        } else {
                                                            val pending = pendingStack ?: mutableVectorOf<Modifier.Node>().also { pendingStack = it }
                                                            if (target != null) {
                                                                pending.add(target)
                                                                target = null
                                                            }
                                                            pending.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                if (count == 1) continue
                                            }
                                            target = pendingStack.pop()
                                        }
                                        break
                                    }
                                    branch = branch.child
                                }
                            }
                        }
                    }
                }
                // return@search only leaves the run block, so onExit still runs after an early
                // success, after a restorer was set and for a detached node.
                node.onExit(scope)
            }
        }
    }
}
