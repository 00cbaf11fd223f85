package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for BubbleHost; the middle constructor argument is dropped, and the third is
 * stored as defaults.
 */
public final class IconInvoker implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final int defaults;

    public IconInvoker(androidx.compose.ui.Modifier modifier, int arg, int arg2) {
        this.modifier = modifier;
        this.defaults = arg2;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // The changed mask is always 1.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // defaults comes after the mask, as the last argument.
        BubbleHostKt.BubbleHost(this.modifier, raw, changed, this.defaults);
        return Unit.INSTANCE;
    }
}
