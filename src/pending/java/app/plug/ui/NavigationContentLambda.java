/*
 * Renders one of two composables from three untyped values: variant 0 calls Tagline with a String,
 * a DeviceType and an r0_2, and every other variant calls LansaTorImageRow with a G_2, a b_2 and a
 * Modifier.
 */
package app.plug.ui;

import Cb.b_2;
import G.r0_2;
import Hb.m_2;
import T9.B_2;
import a0.h_2;
import androidx.compose.ui.Modifier;
import app.tv.cards.LansaTorInteractionButtonKt;
import app.theme.DeviceType;
import ia.p_2;
import y.G_2;

public final class NavigationContentLambda implements p_2 {
    // Picks the composable that invoke calls.
    public final int variant;
    public final Object $first;
    public final Object $second;
    public final Object $third;

    public NavigationContentLambda(Object first, Object second, Object third, int i, int variant) {
        this.variant = variant;
        this.$first = first;
        this.$second = second;
        this.$third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A negative variant goes to the default branch, like any value other than 0.
        int i = this.variant;
        switch (i) {
            case 0:
                ((Integer) obj2).intValue();
                CinematicHeroContent.Tagline((String) this.$first, (DeviceType) this.$second, (r0_2) this.$third, (h_2) obj, m_2.q(1));
                return B_2.a;
            default:
                h_2 composer = (h_2) obj;
                ((Integer) obj2).intValue();
                // Both branches use m_2.q(1) for flags, so no stored changed value is carried into
                // either call.
                int flags = m_2.q(1);
                LansaTorInteractionButtonKt.LansaTorImageRow((G_2) this.$first, (b_2) this.$second, (Modifier) this.$third, composer, flags);
                return B_2.a;
        }
    }
}
