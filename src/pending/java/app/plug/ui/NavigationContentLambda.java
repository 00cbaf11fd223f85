package app.plug.ui;

import kotlinx.collections.immutable.ImmutableList;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.tv.cards.LansaTorInteractionButtonKt;
import app.theme.DeviceType;
import kotlin.jvm.functions.Function2;
import androidx.compose.animation.AnimatedVisibilityScope;

/**
 * Two composables share one class; what $first, $second and $third hold depends on variant.
 */
public final class NavigationContentLambda implements Function2 {
    // Picks the composable that invoke calls.
    public final int variant;
    public final Object $first;
    public final Object $second;
    public final Object $third;

    /**
     * The fourth argument, i, is not stored.
     */
    public NavigationContentLambda(Object first, Object second, Object third, int i, int variant) {
        this.variant = variant;
        this.$first = first;
        this.$second = second;
        this.$third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        switch (i) {
            case 0:
                ((Integer) obj2).intValue();
                // The flags are a fixed 1 through updateChangedFlags, not captured ones.
                CinematicHeroContentKt.Tagline((String) this.$first, (DeviceType) this.$second, (PaddingValues) this.$third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both branches pass the same fixed flag value.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                LansaTorInteractionButtonKt.LansaTorImageRow((AnimatedVisibilityScope) this.$first, (ImmutableList) this.$second, (Modifier) this.$third, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
