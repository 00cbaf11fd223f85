/*
 * Replays CardsSectionKt.plugInfo for a captured Poster, selection handler and Modifier. The
 * Composer arrives as invoke's first argument. The second argument is discarded after a Number
 * cast. The flags are the captured changed value with bit 0 set, passed through
 * LazyKt.updateChangedFlags.
 */
package app.compose.wrappers2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.section.PosterSection;
import app.util.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Anonymous Function2 composable delegating to CardsSectionKt.plugInfo.
 */
public final class ItemSelectComposable implements Function2 {

    public final PosterSection.Poster item;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final int changed;

    public ItemSelectComposable(
            PosterSection.Poster item,
            Function1 onSelect,
            Modifier modifier,
            int changed) {
        this.item = item;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();

        // The flag expression is evaluated inline as the last argument, so a changed of 12
        // contributes 13.
        CardsSectionKt.plugInfo(
                item,
                onSelect,
                modifier,
                composer,
                LazyKt.updateChangedFlags(changed | 1)
        );

        return Unit.INSTANCE;
    }

}
