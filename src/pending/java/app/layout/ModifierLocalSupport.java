/*
 * Support for modifier-local lookup in a Compose node tree, plus small composer and logging
 * helpers. findModifierLocal climbs from a node through the earlier nodes of its own chain, then
 * through each parent layout node's chain from tail to head. It descends into delegating nodes and
 * returns the first provider value for the local, or the local's default when none is found. The
 * class is also a component factory that hands back a transport for a component container.
 */
package app.layout;

import androidx.compose.ui.Modifier;

import checks.Preconditions;
import collection.NodeVector;
import components.ComponentContainer;
import components.ComponentFactory;
import interaction.Collector;
import logging.Logger;
import modifierlocal.ModifierLocal;
import modifierlocal.ModifierLocalNode;
import node.ComposeNodeFactoryHolder;
import node.ComposeSetBlock;
import node.DelegatingNode;
import node.NodeChain;
import node.NodeLookup;
import runtime.Composer;
import runtime.ComposerImpl;

import com.google.firebase.datatransport.TransportRegistrar;

import no.renrolor.tv.core.common.logging.NonFatal;

public final class ModifierLocalSupport implements ComponentFactory {

    @Override
    public final Object getTransport(ComponentContainer container) {
        return TransportRegistrar.b(container);
    }

    // Walks the ancestors for a node providing the local; falls back to the local's default.
    public static Object findModifierLocal(ModifierLocalNode localNode, ModifierLocal local) {
        // The node's own node reference must be attached before the lookup; otherwise a
        // precondition failure is raised.
        Modifier.Node self = (Modifier.Node) localNode;
        if (!self.node.isAttached) {
            Preconditions.preconditionFailed("ModifierLocal accessed from an unattached node");
        }
        if (!self.node.isAttached) {
            Preconditions.checkFailed("visitAncestors called on an unattached node");
        }
        // The search starts at the parent of this node within its own chain, so the node never
        // finds its own provided values.
        Modifier.Node ancestor = self.node.parent;
        ComposeNodeFactoryHolder holder = NodeLookup.requireLayoutNode(localNode);
        while (holder != null) {
            // Bit 32 in the chain head's aggregate child kind set is checked first, so chains with
            // no node carrying bit 32 are skipped whole.
            if ((holder.nodes.head.aggregateChildKindSet & 32) != 0) {
                for (; ancestor != null; ancestor = ancestor.parent) {
                    // Only ancestors whose own kind set has bit 32 are searched, and they are
                    // visited nearest first, so the closest provider wins.
                    if ((ancestor.kindSet & 32) != 0) {
                        Modifier.Node current = ancestor;
                        NodeVector stack = null;
                        while (current != null) {
                            if (current instanceof ModifierLocalNode) {
                                ModifierLocalNode provider = (ModifierLocalNode) current;
                                if (provider.getProvidedValues().contains(local)) {
                                    return provider.getProvidedValues().get(local);
                                }
                            } else if ((current.kindSet & 32) != 0 && current instanceof DelegatingNode) {
                                Modifier.Node delegate = ((DelegatingNode) current).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 32) != 0) {
                                        // With one matching delegate the walk moves straight into
                                        // it without using the stack. With two or more, the first
                                        // delegate and all later ones go onto the stack, which is
                                        // created with room for 16 nodes.
                                        if (++count == 1) {
                                            current = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeVector<>(new Modifier.Node[16]);
                                            }
                                            if (current != null) {
                                                stack.add(current);
                                                current = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                // A single matching delegate restarts the loop on that delegate.
                                // Zero or several matching delegates fall through to popping the
                                // next pending node.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // When the stack is empty or was never made, pop is expected to end
                            // this depth-first walk of the ancestor.
                            current = NodeLookup.pop(stack);
                        }
                    }
                }
            }
            // After a chain is exhausted the walk moves to the parent layout node and restarts at
            // the tail of its chain. A missing parent or chain clears ancestor so the loop ends.
            holder = holder.getParent();
            if (holder != null) {
                NodeChain chain = holder.nodes;
                if (chain != null) {
                    ancestor = chain.tail;
                    continue;
                }
            }
            ancestor = null;
        }
        // No provider anywhere up to the root, so the local's default factory is invoked for a
        // fresh value.
        return local.defaultFactory.invoke();
    }

    public static Collector createCollector(Composer composer) {
        // The new collector is stored as the composer's remembered value and the same instance is
        // returned.
        Collector collector = new Collector();
        composer.updateRememberedValue(collector);
        return collector;
    }

    public static void configure(int i, ComposerImpl composerImpl, int i2, ComposeSetBlock composeSetBlock) {
        // The int is stored as the remembered value before the set block is applied with i2.
        composerImpl.updateRememberedValue(i);
        composerImpl.apply(i2, composeSetBlock);
    }

    public static void reportNonFatal(String str, String str2, Throwable th, Logger.Companion loggerCompanion) {
        // The two strings and the throwable are wrapped in a NonFatal and passed to the logger
        // companion's report method.
        loggerCompanion.report(new NonFatal(str, str2, th));
    }
}
