package profile.tv;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.preferences.SettingsScreenTvKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Variant 0 shows the loading indicator for a Modifier.Companion target; other variants show the
 * settings menu with a Function1 target.
 */
public final class ComposeRenderLambda implements Function2 {
    public final int variant;
    public final Object target;

    /**
     * The first int is ignored; only the second sets the variant.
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
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                UserProfilesAndroidTvKt.showLoadingIndicator((Modifier.Companion) this.target, composer, changed);
                return Unit.INSTANCE;
            default:
                // The flags come first here, before the composer and callback, unlike the other
                // composable calls.
                SettingsScreenTvKt.SettingsMenu(RecomposeScopeImplKt.updateChangedFlags(1), composer, (Function1) this.target);
                return Unit.INSTANCE;
        }
    }
}
