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
 * Re-invokes ValsaTroLayout, forcing bit 0 of the stored changed flags.
 */
public final class ModifierFlagLambda implements Function2 {
    public final Modifier modifier;
    public final EpisodeItem ep;
    public final Function0 onGo;
    public final Function0 onSeriesClicked;
    public final ComposableLambda onToggleFlagsMode;
    public final int $$changed;

    public ModifierFlagLambda(Modifier modifier, EpisodeItem episodeItem, Function0 function0, Function0 function02, ComposableLambda composableLambda, int i) {
        this.modifier = modifier;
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

        // For example, a stored value of 6 becomes 7 before updateChangedFlags runs.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);

        Modifier modifier = this.modifier;
        EpisodeItem episodeItem = this.ep;
        Function0 function0 = this.onGo;
        Function0 function02 = this.onSeriesClicked;
        ComposableLambda composableLambda = this.onToggleFlagsMode;

        ValsaTroComposables.ValsaTroLayout(modifier, episodeItem, function0, function02, composableLambda, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
