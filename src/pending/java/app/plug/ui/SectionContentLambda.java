/*
 * Replays a SectionLayout.SectionContent call as a two-argument composable body, passing the
 * stored section, index, l_2, float size, D_2, modifier and defaults mask along with the received
 * h_2.
 */
package app.plug.ui;

import Hb.m_2;
import T9.B_2;
import a0.h_2;
import androidx.compose.ui.Modifier;
import ia.l_2;
import ia.p_2;
import s0.D_2;
import app.section.TopSection;

public final class SectionContentLambda implements p_2 {
    public final TopSection $section;
    public final int $index;
    public final l_2 $onClick;
    public final float $size;
    public final D_2 $focusRequester;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public SectionContentLambda(TopSection section, int index, l_2 onClick, float size, D_2 focusRequester, Modifier modifier, int changed, int defaults) {
        this.$section = section;
        this.$index = index;
        this.$onClick = onClick;
        this.$size = size;
        this.$focusRequester = focusRequester;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // ORing with 1 sets bit 0 before m_2.q, e.g. a stored 12 is sent as 13.
        int flags = m_2.q(this.$$changed | 1);
        // The defaults mask goes through as-is after the flags.
        int i = this.$$default;
        SectionLayout.SectionContent(this.$section, this.$index, this.$onClick, this.$size, this.$focusRequester, this.$modifier, (h_2) obj, flags, i);
        return B_2.a;
    }
}
