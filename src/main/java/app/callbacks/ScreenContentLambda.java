package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import film.FilmItemData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments for one RecommendationItem call so the same item can be recomposed later.
 */
public final class ScreenContentLambda implements Function2 {
    public final Modifier modifier;
    public final float fontSize;
    public final FilmItemData onClick;
    public final Function0 onDismiss;
    public final Function0 onLongClick;

    public ScreenContentLambda(Modifier modifier, float fontSize, FilmItemData onClick,
                               Function0 onDismiss, Function0 onLongClick, int flags) {
        this.modifier = modifier;
        this.fontSize = fontSize;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        RecommendationsKtKt.RecommendationItem(modifier, fontSize, onClick, onDismiss, onLongClick,
                composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
