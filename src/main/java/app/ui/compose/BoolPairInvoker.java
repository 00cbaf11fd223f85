/*
 * Repeats one drawPlugContent call. invoke casts its first argument to Composer and checks that
 * the second is an Integer. It then passes back the two booleans, the modifier and the stored
 * content, with a mask rebuilt from the captured flags; drawPlugContent gets no separate default
 * mask.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for drawPlugContent, holding two booleans, a modifier and the ComposableLambda value.
 */
public final class BoolPairInvoker implements Function2 {
    public final boolean first;
    public final boolean second;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Held as ComposableLambda and cast to Function2 only at the drawPlugContent call.
     */
    public final androidx.compose.runtime.internal.ComposableLambda state;
    public final int flags;

    public BoolPairInvoker(boolean arg1, boolean arg2, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambda function2, int flags) {
        this.first = arg1;
        this.second = arg2;
        this.modifier = modifier;
        this.state = function2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // The lowest bit is ORed in first, so flags = 2 reaches updateChangedFlags as 3.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        androidx.compose.runtime.internal.ComposableLambda function2 = this.state;
        BasePlugKtKt.drawPlugContent(this.first, this.second, this.modifier, (Function2) function2, raw, changed);
        return Unit.INSTANCE;
    }
}
