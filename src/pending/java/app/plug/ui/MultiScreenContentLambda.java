/*
 * Dispatches a two-argument composable body on variant: 0 shows a TopLogoSection image, 1 shows a
 * PreferenceDialog, and any other value shows the logout profile screen. The two stored values are
 * cast to whatever the chosen call needs.
 */
package app.plug.ui;

import Hb.m_2;
import T9.B_2;
import a0.h_2;
import androidx.compose.ui.Modifier;
import ia.a_2;
import ia.l_2;
import ia.p_2;
import app.preferences.PreferenceDialogs;
import app.preferences.PreferencePickerModel;
import logoutprofile.LogoutProfileScreenKt;
import app.section.TopLogoSection;

public final class MultiScreenContentLambda implements p_2 {
    // Picks the composable that invoke calls.
    public final int variant;
    public final Object $first;
    public final Object $second;

    public MultiScreenContentLambda(int i, int variant, Object first, Object second) {
        this.variant = variant;
        this.$first = first;
        this.$second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                ImageSectionKt.showImage((TopLogoSection) this.$first, (Modifier) this.$second, (h_2) obj, m_2.q(1));
                return B_2.a;
            case 1:
                ((Integer) obj2).intValue();
                // Unlike the other branches, this one passes m_2.q(49) as flags instead of
                // m_2.q(1).
                PreferenceDialogs.PreferenceDialog((PreferencePickerModel) this.$first, (a_2) this.$second, (h_2) obj, m_2.q(49));
                return B_2.a;
            default:
                ((Integer) obj2).intValue();
                // Here first must be an a_2 and second an l_2, and they are given after the flags
                // and composer.
                LogoutProfileScreenKt.LogoutProfileScreen(m_2.q(1), (h_2) obj, (a_2) this.$first, (l_2) this.$second);
                return B_2.a;
        }
    }
}
