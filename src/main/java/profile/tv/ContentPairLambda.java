package profile.tv;

import a0.Composer;
import app.navigation.tv.MainScreenNavigate;
import app.preferences.SettingsScreenTvKt;
import Hb.m_2;
import ia.Function2;
import T9.Unit;

/**
 * Variant 0 shows the profile tab login content and any other variant the settings screen, both
 * with the same navigate callback.
 */
public final class ContentPairLambda implements Function2 {
    public final int variant;
    public final MainScreenNavigate navigate;

    /**
     * The second int argument is not stored.
     */
    public ContentPairLambda(MainScreenNavigate mainScreenNavigate, int i, int i2) {
        this.variant = i2;
        this.navigate = mainScreenNavigate;
    }

    @Override // ia.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0:
                int changed = m_2.q(1);
                DeviceCodeLoginScreen.ProfileTabLoginContent(this.navigate, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = m_2.q(1);
                SettingsScreenTvKt.SettingsScreenTv(this.navigate, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
