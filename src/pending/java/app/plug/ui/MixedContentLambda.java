package app.plug.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import devicecode.ChildrenDeviceCodeUiModel;
import devicecode.SalesPitchScreenKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.preferences.SettingsScreenTvKt;
import app.section.TopSection;

/**
 * Three composables share one class; the meaning of $first and $second depends on variant.
 */
public final class MixedContentLambda implements Function2 {
    // Picks the composable that invoke calls.
    public final int variant;
    public final Object $first;
    public final Object $second;

    public MixedContentLambda(int i, int variant, Object first, Object second) {
        this.variant = variant;
        this.$first = first;
        this.$second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                SectionLayoutKt.SectionIcon((TopSection.Image2) this.$first, (Modifier) this.$second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                // In this variant $second is the Modifier and $first the action, in the reverse of
                // the order they are passed.
                SettingsScreenTvKt.PrimaryLargeSelrilixButton(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) obj, (Modifier) this.$second, (Function0) this.$first);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // Every variant passes the fixed flag value 1 through updateChangedFlags.
                SalesPitchScreenKt.SalesPitch((ChildrenDeviceCodeUiModel) this.$first, (Function0) this.$second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
