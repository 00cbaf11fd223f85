/*
 * Each invoke calls HorizontalProgressBar again with the same four stored arguments and a mask
 * rebuilt from the captured flags. The Composer argument is cast, and the Integer is unboxed and
 * then dropped.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for HorizontalProgressBar with the modifier, two Function1 values and a Function0.
 */
public final class ThreeLambdaInvoker implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final Function1 first;
    public final Function1 second;
    public final Function0 third;
    public final int flags;

    public ThreeLambdaInvoker(androidx.compose.ui.Modifier modifier, Function1 first, Function1 second, Function0 third, int flags) {
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The following intValue throws NullPointerException on null and ClassCastException on a
        // non-Integer; its result is discarded.
        Composer raw = (Composer) composer;
        ((Integer) flags).intValue();
        // flags = 2 becomes 3 before updateChangedFlags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        HorizontalProgressKt.HorizontalProgressBar(this.modifier, this.first, this.second, this.third, raw, changed);
        return Unit.INSTANCE;
    }
}
