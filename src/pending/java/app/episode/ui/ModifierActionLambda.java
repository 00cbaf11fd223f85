package app.episode.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.progress2.EpisodeItem;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Re-invokes ValsaTro. The int argument is not stored, so a fixed flag of 3073 is used.
 */
public final class ModifierActionLambda implements Function2 {
    public final Modifier modifier;
    public final EpisodeItem ep;
    public final Function0 onGo;
    public final Function0 onMore;
    public final Function0 onSeriesClicked;

    public ModifierActionLambda(Modifier modifier, EpisodeItem episodeItem, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.modifier = modifier;
        this.ep = episodeItem;
        this.onGo = function0;
        this.onSeriesClicked = function02;
        this.onMore = function03;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(3073);
        Modifier modifier = this.modifier;
        Function0 function0 = this.onSeriesClicked;
        Function0 function02 = this.onMore;
        ValsaTroComposablesKt.ValsaTro(this.modifier, this.ep, this.onGo, this.onSeriesClicked, this.onMore, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
