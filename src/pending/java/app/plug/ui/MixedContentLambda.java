/*
 * Holds two untyped values and, depending on variant, casts them for one of three composables:
 * SectionIcon for 0, PrimaryLargeSelrilixButton for 1, and SalesPitch for any other value. Each
 * call uses m_2.q(1) as flags.
 */
package app.plug.ui;

import Hb.m_2;
import T9.B_2;
import a0.h_2;
import androidx.compose.ui.Modifier;
import devicecode.ChildrenDeviceCodeUiModel;
import devicecode.SalesPitchScreen;
import ia.a_2;
import ia.p_2;
import app.preferences.SettingsScreenTvKt;
import app.section.TopSection;

public final class MixedContentLambda implements p_2 {
    // Picks the composable that invoke calls.
    public final int variant;
    public final Object $first;
    public final Object $second;

    public MixedContentLambda(int i, int variant, Object first, Object second) {
        this.variant = variant;
        this.$first = first;
        this.$second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                SectionLayout.SectionIcon((TopSection.Image2) this.$first, (Modifier) this.$second, (h_2) obj, m_2.q(1));
                return B_2.a;
            case 1:
                ((Integer) obj2).intValue();
                // Here first must be an a_2 and second a Modifier, and they are passed in the
                // order second, first.
                SettingsScreenTvKt.PrimaryLargeSelrilixButton(m_2.q(1), (h_2) obj, (Modifier) this.$second, (a_2) this.$first);
                return B_2.a;
            default:
                ((Integer) obj2).intValue();
                // Negative variants also land here, so first must be a ChildrenDeviceCodeUiModel
                // and second an a_2.
                SalesPitchScreen.SalesPitch((ChildrenDeviceCodeUiModel) this.$first, (a_2) this.$second, (h_2) obj, m_2.q(1));
                return B_2.a;
        }
    }
}
