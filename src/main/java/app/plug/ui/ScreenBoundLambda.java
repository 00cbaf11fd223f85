package app.plug.ui;

import Hb.m_2;
import T9.B_2;
import a0.h_2;
import androidx.compose.ui.Modifier;
import ia.a_2;
import ia.l_2;
import ia.p_2;
import app.home.page.PromoPosition;
import app.section.PortraitSection;

/**
 * Replays a PlugRow call from PlugViewKt, not the one in PortraitPlugsKt.
 */
public final class ScreenBoundLambda implements p_2 {
    public final PortraitSection $section;
    public final int $index;
    public final PromoPosition $position;
    public final l_2 $onClick;
    public final a_2 $onAction;
    public final l_2 $onFocus;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public ScreenBoundLambda(PortraitSection section, int index, PromoPosition position, l_2 onClick, a_2 onAction, l_2 onFocus, Modifier modifier, int changed, int defaults) {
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

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 is set on the captured changed flags; $$default is passed through as captured.
        int flags = m_2.q(this.$$changed | 1);
        int i = this.$$default;
        PlugViewKt.PlugRow(this.$section, this.$index, this.$position, this.$onClick, this.$onAction, this.$onFocus, this.$modifier, (h_2) obj, flags, i);
        return B_2.a;
    }
}
