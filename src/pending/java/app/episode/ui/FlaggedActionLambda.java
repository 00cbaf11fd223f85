package app.episode.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.progress2.EpisodeItem;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Re-invokes SectionRowLayout with the stored changed flags, with bit 0 forced.
 */
public final class FlaggedActionLambda implements Function2 {
    public final Modifier modifier;
    public final EpisodeItem ep;
    public final Function0 onGo;
    public final Function0 onSeriesClicked;

    public final ComposableLambda onToggleFlagsMode;

    public final int $$changed;

    public FlaggedActionLambda(Modifier modifier,
                               EpisodeItem ep,
                               Function0 onGo,
                               Function0 onSeriesClicked,
                               ComposableLambda onToggleFlagsMode,
                               int $$changed) {
        this.modifier = modifier;
        this.ep = ep;
        this.onGo = onGo;
        this.onSeriesClicked = onSeriesClicked;
        this.onToggleFlagsMode = onToggleFlagsMode;
        this.$$changed = $$changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        // Calculate the flags for the inner layout
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);

        Modifier modifier = this.modifier;
        EpisodeItem ep = this.ep;
        Function0 onGo = this.onGo;
        Function0 onSeriesClicked = this.onSeriesClicked;
        ComposableLambda onToggleFlagsMode = this.onToggleFlagsMode;

        SectionRowLambda.SectionRowLayout(
                this.modifier,
                this.ep,
                this.onGo,
                this.onSeriesClicked,
                this.onToggleFlagsMode,
                composer,
                changedFlags
        );
        return Unit.INSTANCE;
    }
}
