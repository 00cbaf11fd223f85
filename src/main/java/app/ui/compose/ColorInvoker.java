/*
 * Stores every argument of one TipBubble call and repeats that call when invoked with a Composer.
 * The captured mask gets its lowest bit set before updateChangedFlags, and TipBubble receives no
 * separate default mask.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for TipBubble; tipNote is stored as state.
 */
public final class ColorInvoker implements Function2 {
    public final long color;
    public final androidx.compose.ui.graphics.Shape shape;
    public final long tipSize;
    public final BubbleArrangement.TipPlacement config;
    public final androidx.compose.ui.Modifier modifier;
    public final Function2 state;
    public final int flags;

    public ColorInvoker(long color, androidx.compose.ui.graphics.Shape cs, long tipSize, BubbleArrangement.TipPlacement config, androidx.compose.ui.Modifier modifier, Function2 tipNote, int flags) {
        this.color = color;
        this.shape = cs;
        this.tipSize = tipSize;
        this.config = config;
        this.modifier = modifier;
        this.state = tipNote;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Throws ClassCastException if the first argument is not a Composer; the Integer argument
        // is only type-checked and plays no part in the call.
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // For flags = 0 the value handed to updateChangedFlags is 0 | 1 = 1.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        androidx.compose.ui.graphics.Shape cs = this.shape;
        Function2 tipNote = this.state;
        // The two long values come first and third; swapping color and tipSize compiles
        // silently.
        TextBubbleKt.TipBubble(this.color, cs, this.tipSize, this.config, this.modifier, tipNote, raw, changed);
        return Unit.INSTANCE;
    }
}
