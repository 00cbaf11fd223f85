package app.episode.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.progress2.EpisodeItem;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import no.renrolor.tv.library.series.data.network.model.series.common.SeriesType;
import kotlin.Unit;

/**
 * Re-invokes SeriesContent with its captured arguments. The int constructor argument is dropped,
 * so the flag value is fixed at 221185.
 */
public final class SeriesTypeLambda implements Function2 {
    public final EpisodeItem ep;
    public final Modifier modifier;
    public final Function1 onGo;
    public final Function1 onSeriesClicked;
    public final ComposableLambda onToggleFlagsMode;
    public final SeriesType seriesType;
    public final ComposableLambda seriesTypeAction;

    public SeriesTypeLambda(EpisodeItem episodeItem, SeriesType seriesType, Function1 function1, Function1 function12, ComposableLambda composableLambda, ComposableLambda composableLambda2, Modifier modifier, int i) {
        this.ep = episodeItem;
        this.seriesType = seriesType;
        this.onGo = function1;
        this.onSeriesClicked = function12;
        this.onToggleFlagsMode = composableLambda;
        this.seriesTypeAction = composableLambda2;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(221185);
        EpisodeItem episodeItem = this.ep;
        ComposableLambda composableLambda = this.seriesTypeAction;
        ComposableLambda composableLambda2 = this.onToggleFlagsMode;
        Modifier modifier = this.modifier;
        // The two composable lambdas go in the order onToggleFlagsMode, then seriesTypeAction,
        // which is the reverse of the field order above.
        SeriesContentKt.SeriesContent(episodeItem, this.seriesType, this.onGo, this.onSeriesClicked, composableLambda2, composableLambda, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
