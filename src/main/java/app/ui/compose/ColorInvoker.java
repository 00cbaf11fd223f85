package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for TipBubble; labelColor is stored as background and tipNote as state.
 */
public final class ColorInvoker implements Function2 {
    public final long color;
    public final androidx.compose.ui.graphics.Shape colors;
    public final long background;
    public final BubbleArrangement.TipPlacement config;
    public final androidx.compose.ui.Modifier modifier;
    public final Function2 state;
    public final int flags;

    public ColorInvoker(long color, androidx.compose.ui.graphics.Shape cs, long labelColor, BubbleArrangement.TipPlacement config, androidx.compose.ui.Modifier modifier, Function2 tipNote, int flags) {
        this.color = color;
        this.colors = cs;
        this.background = labelColor;
        this.config = config;
        this.modifier = modifier;
        this.state = tipNote;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // The low bit is forced on; TipBubble takes no default mask.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        androidx.compose.ui.graphics.Shape cs = this.colors;
        Function2 tipNote = this.state;
        // The two long values come first and third; swapping color and background compiles
        // silently.
        TextBubbleKt.TipBubble(this.color, cs, this.background, this.config, this.modifier, tipNote, raw, changed);
        return Unit.INSTANCE;
    }
}
