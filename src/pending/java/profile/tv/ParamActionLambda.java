package profile.tv;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.navigation.tv.MainScreenNavigate;
import app.navigation.tv.MainScreenNavigateReference;
import app.plug.ui.CinematicHeroContentKt;
import kotlinx.collections.immutable.ImmutableList;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import java.io.Serializable;
import no.renrolor.tv.core.common.navigation.model.DeepLinkWithProfilePickerNavigationModel;

/**
 * Composable wrapper; variant picks the composable, and primary, payload and secondary must match
 * its parameter types.
 */
public final class ParamActionLambda implements Function2 {
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final Serializable payload;

    /**
     * The fourth int argument is never stored.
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
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ProfilesScreenTvKt.ProfileRoute((DeepLinkWithProfilePickerNavigationModel) this.primary, (MainScreenNavigate) this.payload, (MainScreenNavigateReference) this.secondary, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                CinematicHeroContentKt.SeriesLogo((ImmutableList) this.primary, (String) this.payload, (Modifier) this.secondary, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
