/*
 * Compose content lambda that renders one of two composables from a single stored payload.
 * caseIndex 0 draws RecommendationTopBar with payload as its Function1, and any other value draws
 * ClickableTextItem with payload as a ParentalControlInfoItem.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import app.listpref.SettingsItem;
import app.listpref.SettingsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchableActionLambda implements Function2 {
    public final int caseIndex;
    public final Object payload;

    /**
     * payload must be a Function1 when caseIndex is 0 and a SettingsItem.ParentalControlInfoItem
     * otherwise. Otherwise invoke throws ClassCastException.
     */
    public SwitchableActionLambda(int index, int caseIndex, Object payload) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (caseIndex) {
            case 0:
                RecommendationTopBarKtKt.RecommendationTopBar((Function1) payload,
                        composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                SettingsScreenKt.ClickableTextItem((SettingsItem.ParentalControlInfoItem) payload, composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
