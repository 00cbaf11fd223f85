/*
 * Compose content lambda that draws RecommendationStyledLabel from a stored modifier, title,
 * subtitle and color value, plus the Composer it receives.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledScreenLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    /**
     * Held as a long because Compose packs a Color into a 64-bit value. It goes to the label
     * unchanged.
     */
    public final long secondColor;

    public TitledScreenLambda(Modifier modifier, String title, String subtitle, long secondColor, int flags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.secondColor = secondColor;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Always passes updateChangedFlags(7) however the lambda was built.
        RecommendationLabelKtKt.RecommendationStyledLabel(modifier, title, subtitle, secondColor,
                composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
