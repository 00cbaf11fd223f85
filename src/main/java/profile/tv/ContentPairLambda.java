/*
 * Replays one of two screen composables with a captured navigator, chosen by variant. Variant 0
 * draws the profile-tab content for device-code login, and any other variant draws the TV settings
 * screen. Both branches get the composer and a changed value computed from 1.
 */
package profile.tv;

import androidx.compose.runtime.Composer;
import app.navigation.tv.MainScreenNavigate;
import app.preferences.SettingsScreenTvKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentPairLambda implements Function2 {
    public final int variant;
    public final MainScreenNavigate navigate;

    /**
     * The middle int is not stored, and the variant comes last in the parameter list.
     */
    public ContentPairLambda(MainScreenNavigate mainScreenNavigate, int changed, int variant) {
        this.variant = variant;
        this.navigate = mainScreenNavigate;
    }

    @Override // ia.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Only 0 is matched, so 1, -1 or any other value all lead to the settings screen.
        switch (this.variant) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                DeviceCodeLoginScreenKt.ProfileTabLoginContent(this.navigate, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                SettingsScreenTvKt.SettingsScreenTv(this.navigate, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
