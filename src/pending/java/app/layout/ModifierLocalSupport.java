package app.layout;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.runtime.collection.MutableVector;
import components.ComponentContainer;
import components.ComponentFactory;
import interaction.Collector;
import logging.Logger;
import androidx.compose.ui.modifier.ModifierLocal;
import androidx.compose.ui.modifier.ModifierLocalModifierNode;
import androidx.compose.ui.node.LayoutNode;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.NodeChain;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.google.firebase.datatransport.TransportRegistrar;

import no.renrolor.tv.core.common.logging.NonFatal;

/**
 * Exposes the transport component to the component container.
 */
public final class ModifierLocalSupport implements ComponentFactory {

    @Override
    public final Object getTransport(ComponentContainer container) {
        return TransportRegistrar.b(container);
    }

    // Walks the ancestors for a node providing the local; falls back to the local's default.
    public static Object findModifierLocal(ModifierLocalModifierNode localNode, ModifierLocal local) {
        Modifier.Node self = (Modifier.Node) localNode;
        // Both checks test the same attachment state and differ only in their messages.
        if (!self.node.isAttached) {
            InlineClassHelperKt.preconditionFailed("ModifierLocal accessed from an unattached node");
        }
        if (!self.node.isAttached) {
            InlineClassHelperKt.checkFailed("visitAncestors called on an unattached node");
        }
        // The search starts at this node's parent within its own layout node, then moves outward.
        Modifier.Node ancestor = self.node.parent;
        LayoutNode holder = DelegatableNodeKt.requireLayoutNode(localNode);
        while (holder != null) {
            // Kind bit 32 marks modifier-local nodes. The aggregate lets a layout node with no
            // such node anywhere below be skipped whole.
            if ((holder.nodes.head.aggregateChildKindSet & 32) != 0) {
                for (; ancestor != null; ancestor = ancestor.parent) {
                    if ((ancestor.kindSet & 32) != 0) {
                        Modifier.Node current = ancestor;
                        MutableVector stack = null;
                        // Depth-first walk over delegates. A single matching delegate is entered
                        // directly; further matches go on the stack.
                        while (current != null) {
                            if (current instanceof ModifierLocalModifierNode) {
                                ModifierLocalModifierNode provider = (ModifierLocalModifierNode) current;
                                if (provider.getProvidedValues().contains(local)) {
                                    return provider.getProvidedValues().get(local);
                                }
                            } else if ((current.kindSet & 32) != 0 && current instanceof DelegatingNode) {
                                Modifier.Node delegate = ((DelegatingNode) current).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 32) != 0) {
                                        if (++count == 1) {
                                            current = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new MutableVector<>(new Modifier.Node[16], 0);
                                            }
                                            // When a second match appears, the first match still
                                            // held in current is pushed too, so neither is lost.
                                            if (current != null) {
                                                stack.add(current);
                                                current = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                // Exactly one match: descend into it without using the stack.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // Continue with the next stacked node. The walk of this ancestor ends
                            // when current is null.
                            current = DelegatableNodeKt.pop(stack);
                        }
                    }
                }
            }
            holder = holder.getParent();
            if (holder != null) {
                NodeChain chain = holder.nodes;
                if (chain != null) {
                    // Outer layout nodes are searched from the tail of their chain upward.
                    ancestor = chain.tail;
                    continue;
                }
            }
            ancestor = null;
        }
        // Reached only when no ancestor provides the local.
        return local.defaultFactory.invoke();
    }

    public static Collector createCollector(Composer composer) {
        Collector collector = new Collector();
        // Stores the new collector as the remembered value in the current slot.
        composer.updateRememberedValue(collector);
        return collector;
    }

    public static void configure(int i, ComposerImpl composerImpl, int i2, Function2 composeSetBlock) {
        composerImpl.updateRememberedValue(i);
        composerImpl.apply(i2, composeSetBlock);
    }

    public static void reportNonFatal(String str, String str2, Throwable th, Logger.Companion loggerCompanion) {
        loggerCompanion.report(new NonFatal(str, str2, th));
    }
}
