/*
 * Two unrelated behaviours keyed by variant. Variant 0 is a counting step over coroutine context
 * elements: given the running count and one element, it compares that element with the one the
 * target FavoriteClickLambda holds under the same key and returns the updated count. It throws
 * when an emission comes from a different coroutine. Variant 1 calls
 * MainScreenPortableKt.setupChromecastEvents with the captured x2_2.
 */
package app.flow;

import Hb.o0_2;
import Hb.t0_2;
import X.x2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.mainscreen.MainScreenPortableKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class FlowCountLambda implements Function2 {
    public final int variant;
    public final Object target;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    int intValue = (Integer) obj;
                    CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                    CoroutineContext.Key key = element.getKey();
                    // Looked up in the target's elements by the incoming element's key, to serve
                    // as the reference value.
                    CoroutineContext.Element collected = ((FavoriteClickLambda) this.target).elements.get(key);
                    // Elements under o0_2.a_2.w are not compared directly; the incoming one is
                    // walked up its chain until it meets the collected one.
                    if (key == o0_2.a_2.w) {
                        o0_2 collectJob = (o0_2) collected;
                        o0_2 emissionJob = (o0_2) element;
                        // Climb through scope coroutines until the collecting job or another job is reached
                        while (true) {
                            if (emissionJob == null) {
                                emissionJob = null;
                                break;
                            }
                            // The walk stops at the collected value or at the first value that is
                            // not an Nb.s_2; an Nb.s_2 whose parent handle, read through t0_2.x,
                            // is null ends the walk at null.
                            if (emissionJob == collectJob || !(emissionJob instanceof Nb.s_2)) {
                                break;
                            }
                            Nb.s_2 scopeCoroutine = (Nb.s_2) emissionJob;
                            Hb.p_2 parentHandle = (Hb.p_2) t0_2.x.get(scopeCoroutine);
                            if (parentHandle != null) {
                                emissionJob = parentHandle.getParent();
                                continue;
                            }
                            emissionJob = null;
                        }
                        // Stopping anywhere other than the collected value throws, including
                        // reaching null while a collected value exists; when both are null the
                        // check passes without counting.
                        if (emissionJob != collectJob) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                        }
                        if (collectJob != null) {
                            intValue++;
                        }
                    } else if (element != collected) {
                        // Integer.MIN_VALUE marks a mismatch, and later increments keep it far
                        // below any real count. From 0 over three elements with a mismatch on the
                        // second, the steps give 1, then MIN_VALUE, then MIN_VALUE + 1.
                        intValue = Integer.MIN_VALUE;
                    } else {
                        intValue++;
                    }
                    return intValue;
                }
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // This branch passes updateChangedFlags(7) rather than 1 and never reads the
                // incoming Integer's value.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                MainScreenPortableKt.setupChromecastEvents((x2_2) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }

    public FlowCountLambda(FavoriteClickLambda favoriteClickLambda) {
        this.variant = 0;
        this.target = favoriteClickLambda;
    }

    public FlowCountLambda(x2_2 navigationHandler, int i) {
        this.variant = 1;
        this.target = navigationHandler;
    }
}
