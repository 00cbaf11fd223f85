/*
 * One class serves three composables, chosen by the variant fixed at construction: 0 draws
 * SelrilixSections.TitleText, 1 draws ChromecastMiniScreenKt.Thumbnail, and any other value draws
 * PlayerChaptersLiveKtKt.ErrorState. Each call type-checks the incoming Integer, ignores its value
 * and passes updateChangedFlags(1) as the mask.
 */
package app.colorful;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import cast.ui.ChromecastMiniScreenKt;
import app.player.controls.PlayerChaptersLiveKtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelLambda implements Function2 {
    /**
     * Its type depends on the variant: a String for 0 and 1, a Modifier for every other variant. A
     * mismatch surfaces only at invoke, as a ClassCastException.
     */
    public final Object value;
    public final int variant;

    /**
     * The first int is ignored; the second alone selects the variant.
     */
    public LabelLambda(int i, int variant, Object value) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                SelrilixSections.INSTANCE.TitleText((String) this.value, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ChromecastMiniScreenKt.Thumbnail((String) this.value, composer2, updateChangedFlags2);
                unit = Unit.INSTANCE;
                break;
            // Reached by 2 and also by negative or larger variants, so a variant of 5 still
            // renders ErrorState.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                PlayerChaptersLiveKtKt.ErrorState((Modifier) this.value, composer3, updateChangedFlags3);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
