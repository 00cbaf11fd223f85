/*
 * Replays a CinematicHero call as a two-argument composable body: the constructor stores the
 * section, index, enabled flag, position, the l_2 and a_2 values, visibility and modifier, and
 * invoke passes them unchanged together with the received h_2 and derived flags.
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
import app.section.CinematicHeroSection;

public final class ContentSectionLambda implements p_2 {
    public final CinematicHeroSection $section;
    public final int $index;
    public final boolean $enabled;
    public final PromoPosition $position;
    public final l_2 $onClick;
    public final l_2 $onFocus;
    public final a_2 $onAction;
    public final l_2 $onSelect;
    public final boolean $visible;
    public final Modifier $modifier;
    public final int $$changed;

    public ContentSectionLambda(CinematicHeroSection section, int index, boolean enabled, PromoPosition position, l_2 onClick, l_2 onFocus, a_2 onAction, l_2 onSelect, boolean visible, Modifier modifier, int changed) {
        this.$section = section;
        this.$index = index;
        this.$enabled = enabled;
        this.$position = position;
        this.$onClick = onClick;
        this.$onFocus = onFocus;
        this.$onAction = onAction;
        this.$onSelect = onSelect;
        this.$visible = visible;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    /**
     * The second argument is unboxed and discarded; it must be an Integer, or the cast throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 of the stored changed value is always set before m_2.q sees it, e.g. 10 becomes
        // 11.
        int flags = m_2.q(this.$$changed | 1);
        CinematicHeroContent.CinematicHero(this.$section, this.$index, this.$enabled, this.$position, this.$onClick, this.$onFocus, this.$onAction, this.$onSelect, this.$visible, this.$modifier, (h_2) obj, flags);
        return B_2.a;
    }
}
