/*
 * Replays a PlugScreenKt.showPlug call as a two-argument composable body. The constructor keeps
 * the plug, size, enabled and compact flags, the l_2 values, modifier, text style, spacing and
 * both masks, and invoke adds the received h_2 and recomputed flags.
 */
package app.plug.ui;

import E.k;
import Hb.m_2;
import T9.B_2;
import X0.S_2;
import a0.h_2;
import androidx.compose.ui.Modifier;
import ia.l_2;
import ia.p_2;
import app.plug.OverlayPlug;
import app.section.PlugSize;

public final class DetailScreenLambda implements p_2 {
    public final OverlayPlug $plug;
    public final PlugSize $size;
    public final boolean $enabled;
    public final l_2 $onSelect;
    public final l_2 $onFocus;
    public final Modifier $modifier;
    public final S_2 $textStyle;
    public final boolean $isCompact;
    public final k $spacing;
    public final int $$changed;
    public final int $$default;

    public DetailScreenLambda(OverlayPlug plug, PlugSize size, boolean enabled, l_2 onSelect, l_2 onFocus, Modifier modifier, S_2 textStyle, boolean isCompact, k spacing, int changed, int defaults) {
        this.$plug = plug;
        this.$size = size;
        this.$enabled = enabled;
        this.$onSelect = onSelect;
        this.$onFocus = onFocus;
        this.$modifier = modifier;
        this.$textStyle = textStyle;
        this.$isCompact = isCompact;
        this.$spacing = spacing;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // ORing with 1 sets bit 0 before m_2.q, so a stored 0 becomes 1 and a stored 5 stays 5.
        int flags = m_2.q(this.$$changed | 1);
        // The defaults mask is passed through as the final argument without change.
        int i = this.$$default;
        PlugScreenKt.showPlug(this.$plug, this.$size, this.$enabled, this.$onSelect, this.$onFocus, this.$modifier, this.$textStyle, this.$isCompact, this.$spacing, (h_2) obj, flags, i);
        return B_2.a;
    }
}
