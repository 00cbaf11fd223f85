package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for TipBubble; labelColor is stored as background and tipNote as state.
 */
public final class ColorInvoker implements Function2 {
    public final long color;
    public final u0.m0_2 colors;
    public final long background;
    public final BubbleArrangement.TipPlacement config;
    public final androidx.compose.ui.Modifier modifier;
    public final i0.b_2 state;
    public final int flags;

    public ColorInvoker(long color, u0.m0_2 cs, long labelColor, BubbleArrangement.TipPlacement config, androidx.compose.ui.Modifier modifier, i0.b_2 tipNote, int flags) {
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
        int changed = Hb.m_2.q(this.flags | 1);
        u0.m0_2 cs = this.colors;
        i0.b_2 tipNote = this.state;
        // The two long values come first and third; swapping color and background compiles
        // silently.
        TextBubbleKt.TipBubble(this.color, cs, this.background, this.config, this.modifier, tipNote, raw, changed);
        return Unit.INSTANCE;
    }
}
