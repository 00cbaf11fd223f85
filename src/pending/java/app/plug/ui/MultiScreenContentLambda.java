package app.plug.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.preferences.PreferenceDialogs;
import app.preferences.PreferencePickerModel;
import logoutprofile.LogoutProfileScreenKt;
import app.section.TopLogoSection;

/**
 * Three composables share one class; the types that $first and $second hold depend on variant.
 */
public final class MultiScreenContentLambda implements Function2 {
    // Picks the composable that invoke calls.
    public final int variant;
    public final Object $first;
    public final Object $second;

    /**
     * The first constructor argument is not stored.
     */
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
                // The flag value is built from a fixed 1, not from any captured changed flags.
                ImageSectionKtKt.showImage((TopLogoSection) this.$first, (Modifier) this.$second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                // The dialog is passed the fixed value 49 through updateChangedFlags.
                PreferenceDialogs.PreferenceDialog((PreferencePickerModel) this.$first, (Function0) this.$second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // Here $first is the action and $second the callback, in that order.
                LogoutProfileScreenKt.LogoutProfileScreen(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) obj, (Function0) this.$first, (Function1) this.$second);
                return Unit.INSTANCE;
        }
    }
}
