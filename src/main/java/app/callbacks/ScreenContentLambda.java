/*
 * Compose content lambda that renders one RecommendationItem. It passes the stored modifier,
 * width, FilmItemData and two Function0 callbacks on unchanged, together with the Composer it
 * receives.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import film.FilmItemData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final Modifier modifier;
    public final float width;
    public final FilmItemData recommendation;
    /**
     * onClick and onImpression are only passed through. When they run is decided inside
     * RecommendationItem.
     */
    public final Function0 onClick;
    public final Function0 onImpression;

    public ScreenContentLambda(Modifier modifier, float width, FilmItemData recommendation,
                               Function0 onClick, Function0 onImpression, int flags) {
        this.modifier = modifier;
        this.width = width;
        this.recommendation = recommendation;
        this.onClick = onClick;
        this.onImpression = onImpression;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The changed value is fixed at updateChangedFlags(7), independent of the constructor's
        // flags argument and of p2.
        RecommendationsKtKt.RecommendationItem(modifier, width, recommendation, onClick, onImpression,
                composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
