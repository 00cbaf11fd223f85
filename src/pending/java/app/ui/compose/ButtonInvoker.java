/*
 * Repeats one drawBasePlug call from seventeen stored arguments plus three masks. The arguments
 * include the modifier, the color fields, shape, label, click callbacks, state booleans, sizes,
 * padding and brush. On invoke, the first mask gets its lowest bit set and, like the second, goes
 * through Hb.m_2.q; the third is passed unchanged.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonInvoker implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    /**
     * containerColor and contentColor share a type, so swapping them at the call would still
     * compile.
     */
    public final i0.b_2 containerColor;
    /**
     * Five float fields, elevation, border, tonalElevation, minWidth and minHeight, are told apart
     * only by their position in the drawBasePlug call.
     */
    public final float elevation;
    public final G.r0_2 shape;
    public final i0.b_2 contentColor;
    public final String label;
    /**
     * onClick and onLongClick are both Function0; they are forwarded and never called here.
     */
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final boolean enabled;
    public final boolean selected;
    public final float border;
    public final epg.SelrilixIdentifier interaction;
    public final E.k contentPadding;
    public final float tonalElevation;
    public final u0.m0_2 brush;
    public final float minWidth;
    public final float minHeight;
    public final int flags;
    public final int defaultFlags;
    public final int extraFlags;

    public ButtonInvoker(androidx.compose.ui.Modifier modifier, i0.b_2 containerColor, float elevation, G.r0_2 shape, i0.b_2 contentColor, String label, Function0 onClick, Function0 onLongClick, boolean enabled, boolean selected, float border, epg.SelrilixIdentifier interaction, E.k contentPadding, float tonalElevation, u0.m0_2 brush, float minWidth, float minHeight, int flags, int defaultFlags, int extraFlags) {
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.elevation = elevation;
        this.shape = shape;
        this.contentColor = contentColor;
        this.label = label;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
        this.selected = selected;
        this.border = border;
        this.interaction = interaction;
        this.contentPadding = contentPadding;
        this.tonalElevation = tonalElevation;
        this.brush = brush;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        int changed = Hb.m_2.q(this.flags | 1);
        // Unlike changed, defaultFlags gets no extra bit before Hb.m_2.q, so defaultFlags = 2 goes
        // in as 2, not 3.
        int changed1 = Hb.m_2.q(this.defaultFlags);
        i0.b_2 containerColor = this.containerColor;
        i0.b_2 contentColor = this.contentColor;
        float minHeight = this.minHeight;
        // extraFlags is the only mask forwarded without passing through Hb.m_2.q.
        int extra = this.extraFlags;
        BasePlugKt.drawBasePlug(this.modifier, containerColor, this.elevation, this.shape, contentColor, this.label, this.onClick, this.onLongClick, this.enabled, this.selected, this.border, this.interaction, this.contentPadding, this.tonalElevation, this.brush, this.minWidth, minHeight, raw, changed, changed1, extra);
        return Unit.INSTANCE;
    }
}
