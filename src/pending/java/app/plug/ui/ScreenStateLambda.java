/*
 * Replays a PortraitPlugsKt.PlugRow call for a PortraitLogoSection as a two-argument composable
 * body. The constructor captures every argument and both masks; invoke copies them into locals,
 * adds the received h_2 and the recomputed flags, and returns B_2.a.
 */
package app.plug.ui;

import Hb.m_2;
import T9.B_2;
import a0.h_2;
import androidx.compose.ui.Modifier;
import ia.a_2;
import ia.l_2;
import ia.p_2;
import app.home.page.PromoPosition;
import app.section.PortraitLogoSection;

public final class ScreenStateLambda implements p_2 {
    public final PortraitLogoSection $section;
    public final int $index;
    public final PromoPosition $position;
    public final l_2 $onClick;
    public final a_2 $onAction;
    public final l_2 $onFocus;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public ScreenStateLambda(PortraitLogoSection section, int index, PromoPosition position, l_2 onClick, a_2 onAction, l_2 onFocus, Modifier modifier, int changed, int defaults) {
        this.$section = section;
        this.$index = index;
        this.$position = position;
        this.$onClick = onClick;
        this.$onAction = onAction;
        this.$onFocus = onFocus;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * The second argument must be an Integer; it is unboxed and then ignored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        PortraitLogoSection section = this.$section;
        int i = this.$index;
        PromoPosition promoPosition = this.$position;
        l_2 onClick = this.$onClick;
        a_2 onAction = this.$onAction;
        l_2 onFocus = this.$onFocus;
        Modifier modifier = this.$modifier;
        // The stored changed value gets bit 0 set before m_2.q, so 8 becomes 9 and 9 stays 9.
        int flags = m_2.q(this.$$changed | 1);
        // The defaults mask passes through as the last argument, unchanged.
        int i2 = this.$$default;
        PortraitPlugsKt.PlugRow(section, i, promoPosition, onClick, onAction, onFocus, modifier, (h_2) obj, flags, i2);
        return B_2.a;
    }
}
