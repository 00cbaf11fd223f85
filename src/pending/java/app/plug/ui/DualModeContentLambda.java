/*
 * Serves two different composable calls behind one two-argument body. The constructor taking a
 * SectionPlug sets variant 0 and leads invoke to categoryOverviewSection; the one taking a G_2
 * sets variant 1 and leads to QrCodeView.show. Fields are shared between the two, so what each
 * holds depends on the variant.
 */
package app.plug.ui;

import Hb.m_2;
import N5.G_2;
import O.e_2;
import T9.B_2;
import a0.h_2;
import androidx.compose.ui.Modifier;
import ia.a_2;
import ia.l_2;
import ia.p_2;
import app.home.page.PromoPosition;
import app.qrcode.QrCodeView;
import app.section.SectionPlug;

public final class DualModeContentLambda implements p_2 {
    // Set by the constructor used; picks the composable that invoke calls.
    public final int variant;
    /**
     * In variant 0 these hold the SectionPlug, PromoPosition, l_2 handler and a_2 action; in
     * variant 1 they hold the G_2, Modifier.Companion, e_2 shape and description String.
     */
    public final Object $content;
    public final Object $position;
    public final Modifier $modifier;
    public final Object $handler;
    public final Object $action;
    public final int $index;
    public final int $$changed;

    public DualModeContentLambda(SectionPlug sectionPlug, int index, PromoPosition promoPosition, l_2 handler, a_2 action, Modifier modifier, int changed) {
        this.variant = 0;
        this.$content = sectionPlug;
        this.$index = index;
        this.$position = promoPosition;
        this.$handler = handler;
        this.$action = action;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    /**
     * Here index and changed swap roles at invoke: index is ORed with 1 and sent through m_2.q,
     * while changed is passed raw as the last argument.
     */
    public DualModeContentLambda(G_2 image, Modifier.Companion companion, Modifier modifier, e_2 shape, String description, int index, int changed) {
        this.variant = 1;
        this.$content = image;
        this.$position = companion;
        this.$modifier = modifier;
        this.$handler = shape;
        this.$action = description;
        this.$index = index;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                int flags = m_2.q(this.$$changed | 1);
                SectionPlug sectionPlug = (SectionPlug) this.$content;
                a_2 action = (a_2) this.$action;
                CategoryOverviewKt.categoryOverviewSection(sectionPlug, this.$index, (PromoPosition) this.$position, (l_2) this.$handler, action, this.$modifier, (h_2) obj, flags);
                return B_2.a;
            default:
                ((Integer) obj2).intValue();
                // For example, an index of 4 becomes 5 before m_2.q, and an index of 5 stays 5.
                int flags2 = m_2.q(this.$index | 1);
                QrCodeView.show((G_2) this.$content, (Modifier.Companion) this.$position, this.$modifier, (e_2) this.$handler, (String) this.$action, (h_2) obj, flags2, this.$$changed);
                return B_2.a;
        }
    }
}
