package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for NrkLoader holding the modifier, two long colors and both flag masks.
 */
public final class ModifierOffsetInvoker implements Function2 {
    public final long color;
    public final androidx.compose.ui.Modifier modifier;
    public final long backgroundColor;
    public final int flags;
    public final int defaultFlags;

    public ModifierOffsetInvoker(androidx.compose.ui.Modifier modifier, long color, long backgroundColor, int flags, int defaultFlags) {
        this.modifier = modifier;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // The low bit is forced on in the changed mask; defaultFlags passes through untouched as
        // the last argument.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        long backgroundColor = this.backgroundColor;
        int defaults = this.defaultFlags;
        // color goes before backgroundColor, matching the capture order of the constructor arguments.
        NrkLoaderKt.NrkLoader(this.modifier, this.color, backgroundColor, raw, changed, defaults);
        return Unit.INSTANCE;
    }
}
