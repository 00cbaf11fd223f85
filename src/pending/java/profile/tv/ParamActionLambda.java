/*
 * Packages either a ProfileRoute call or a SeriesLogo call as a function of a Composer and an
 * Integer. Both branches read the same primary, payload and secondary fields, cast per variant, in
 * the order the constructor received them. Each appends the composer and a changed value from
 * m_2.q(1).
 */
package profile.tv;

import a0.Composer;
import androidx.compose.ui.Modifier;
import app.navigation.tv.MainScreenNavigate;
import app.navigation.tv.MainScreenNavigateReference;
import app.plug.ui.CinematicHeroContent;
import Cb.b_2;
import Hb.m_2;
import T9.Unit;
import ia.Function2;
import java.io.Serializable;
import no.renrolor.tv.core.common.navigation.model.DeepLinkWithProfilePickerNavigationModel;

public final class ParamActionLambda implements Function2 {
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final Serializable payload;

    /**
     * The fourth int is ignored and the fifth sets variant. The payload is declared Serializable,
     * but it must also be a MainScreenNavigate for variant 0 or a String otherwise.
     */
    public ParamActionLambda(Object obj, Serializable serializable, Object obj2, int i, int i2) {
        this.variant = i2;
        this.primary = obj;
        this.payload = serializable;
        this.secondary = obj2;
    }

    @Override // ia.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0:
                int changed = m_2.q(1);
                ProfilesScreenTvKt.ProfileRoute((DeepLinkWithProfilePickerNavigationModel) this.primary, (MainScreenNavigate) this.payload, (MainScreenNavigateReference) this.secondary, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = m_2.q(1);
                // For the logo, primary must be a b_2 and secondary a Modifier; a mismatch throws
                // ClassCastException here.
                CinematicHeroContent.SeriesLogo((b_2) this.primary, (String) this.payload, (Modifier) this.secondary, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
