/*
 * Holds an EventChannel, an onDismiss callback, two ComposableLambda slots and the caller's flags
 * from one DismissibleDialog call. Each invoke repeats that call with the same objects under the
 * composer it receives.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one DismissibleDialog call with the captured holder, onDismiss and both ComposableLambda values.
 */
public final class PairStateLambda implements Function2 {
    public final EventChannel holder;
    public final Function0 onDismiss;
    public final ComposableLambda first;
    public final ComposableLambda second;
    public final int flags;

    public PairStateLambda(EventChannel holder, Function0 onDismiss, ComposableLambda first, ComposableLambda second, int flags) {
        this.holder = holder;
        this.onDismiss = onDismiss;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The second argument must be a non-null Integer or the cast or getClass() throws; its
        // value is never read.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ComposableLambda first = this.first;
        ComposableLambda second = this.second;
        // Both slots are cast to Function3, which ComposableLambda implements, matching
        // DismissibleDialog's parameter types; no default mask follows the changed mask.
        DialogKt.DismissibleDialog(holder, onDismiss, (kotlin.jvm.functions.Function3) first, (kotlin.jvm.functions.Function3) second, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
