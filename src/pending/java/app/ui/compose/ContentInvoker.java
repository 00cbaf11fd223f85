/*
 * Keeps the eight arguments of one ContentImage call plus two masks, and repeats the call when
 * invoked with a Composer. The first mask, with its lowest bit set, goes through Hb.m_2.q, and the
 * default mask passes unchanged.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
    public final Cb.b_2 state;
    public final String title;
    public final androidx.compose.ui.Modifier modifier;
    public final int variant;
    /**
     * state and onChange have the same type, so the compiler does not check their order at the
     * ContentImage call.
     */
    public final Cb.b_2 onChange;
    public final Function1 content;
    public final n0.e_2 style;
    public final K0.h_2 colors;
    /**
     * Named changedFlags though the constructor parameter is flags; this is the mask that gets its
     * lowest bit set.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ContentInvoker(Cb.b_2 state, String title, androidx.compose.ui.Modifier modifier, int variant, Cb.b_2 onChange, Function1 content, n0.e_2 style, K0.h_2 colors, int flags, int defaultFlags) {
        this.state = state;
        this.title = title;
        this.modifier = modifier;
        this.variant = variant;
        this.onChange = onChange;
        this.content = content;
        this.style = style;
        this.colors = colors;
        this.changedFlags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // For example, changedFlags = 8 gives 9.
        int changed = Hb.m_2.q(this.changedFlags | 1);
        int defaults = this.defaultFlags;
        K0.h_2 localColors = this.colors;
        ContentImageKt.ContentImage(this.state, this.title, this.modifier, this.variant, this.onChange, this.content, this.style, localColors, raw, changed, defaults);
        return Unit.INSTANCE;
    }
}
