/*
 * Packages either the loading indicator or the settings menu as a function of a Composer and an
 * Integer. Variant 0 passes the captured companion modifier; any other variant passes the captured
 * one-argument callback.
 */
package profile.tv;

import a0.Composer;
import androidx.compose.ui.Modifier;
import app.preferences.SettingsScreenTvKt;
import Hb.m_2;
import ia.Function1;
import ia.Function2;
import T9.Unit;

public final class ComposeRenderLambda implements Function2 {
    public final int variant;
    public final Object target;

    /**
     * The first int is ignored; the second selects the variant.
     */
    public ComposeRenderLambda(int i, int i2, Object obj) {
        this.variant = i2;
        this.target = obj;
    }

    @Override // ia.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0:
                int changed = m_2.q(1);
                UserProfilesAndroidTvKt.showLoadingIndicator((Modifier.Companion) this.target, composer, changed);
                return Unit.INSTANCE;
            default:
                // The argument order differs from the other branch: the changed value comes first,
                // then the composer, then the callback.
                SettingsScreenTvKt.SettingsMenu(m_2.q(1), composer, (Function1) this.target);
                return Unit.INSTANCE;
        }
    }
}
