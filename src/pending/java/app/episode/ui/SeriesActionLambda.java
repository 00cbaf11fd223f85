package app.episode.ui;

import androidx.compose.runtime.Composer;
import app.progress2.EpisodeItem;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Composable wrapper that re-invokes EpisodeCard with its captured arguments.
 */
public final class SeriesActionLambda implements Function2 {
    public final int $$changed;
    public final EpisodeItem ep;
    public final Function0 onGo;
    public final Function0 onSeriesClicked;
    public final ComposableLambda onToggleFlagsMode;

    public SeriesActionLambda(EpisodeItem episodeItem, Function0 function0, Function0 function02, ComposableLambda composableLambda, int i) {
        this.ep = episodeItem;
        this.onGo = function0;
        this.onSeriesClicked = function02;
        this.onToggleFlagsMode = composableLambda;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 of the stored flags before updateChangedFlags marks the call as forced. For example, 4
        // becomes 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        EpisodeItem episodeItem = this.ep;
        ComposableLambda composableLambda = this.onToggleFlagsMode;
        ValsaTroKt.EpisodeCard(episodeItem, this.onGo, this.onSeriesClicked, composableLambda, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
