package app.episode.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.progress2.EpisodeItem;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Re-invokes ValsaTroTexts with flag 1. Note that the flags come first and the modifier last.
 */
public final class ContentActionLambda implements Function2 {
    public final EpisodeItem $$dirty;
    public final Modifier $modifier;

    public ContentActionLambda(int i, EpisodeItem episodeItem, Modifier modifier) {
        this.$$dirty = episodeItem;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        ValsaTroComposablesKt.ValsaTroTexts(RecomposeScopeImplKt.updateChangedFlags(1), this.$$dirty, composer, this.$modifier);
        return Unit.INSTANCE;
    }
}
