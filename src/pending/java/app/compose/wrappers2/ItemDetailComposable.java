/*
 * Replays CardsSectionKt.cardImage for one captured Poster and Modifier. The Composer is taken
 * from invoke's first argument, and the second argument is discarded after the Number cast. The
 * flags come from the captured changed value with bit 0 forced on.
 */
package app.compose.wrappers2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.section.PosterSection;
import app.util.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Anonymous Function2 composable delegating to CardsSectionKt.cardImage.
 */
public final class ItemDetailComposable implements Function2 {

    public final PosterSection.Poster item;
    public final Modifier modifier;
    public final int changed;

    public ItemDetailComposable(
            PosterSection.Poster item,
            Modifier modifier,
            int changed) {
        this.item = item;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();

        // The flags are computed inline, after the item, modifier and Composer are already in
        // place.
        CardsSectionKt.cardImage(
                item,
                modifier,
                composer,
                LazyKt.updateChangedFlags(changed | 1)
        );

        return Unit.INSTANCE;
    }

}
