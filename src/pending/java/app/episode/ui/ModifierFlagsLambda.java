package app.episode.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.progress2.EpisodeItem;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Keeps two ints. Only flags goes through updateChangedFlags with bit 0 set, and changed is passed through raw
 * as the last argument.
 */
public final class ModifierFlagsLambda implements Function2 {
    public final Modifier modifier;
    public final EpisodeItem ep;
    public final Function0 onGo;
    public final Function0 onSeriesClicked;
    public final Function0 onToggleFlagsMode;
    public final int flags;
    public final int $$changed;

    public ModifierFlagsLambda(Modifier modifier, EpisodeItem ep, Function0 onGo, Function0 onSeriesClicked, Function0 onToggleFlagsMode, int flags, int changed) {
        this.modifier = modifier;
        this.ep = ep;
        this.onGo = onGo;
        this.onSeriesClicked = onSeriesClicked;
        this.onToggleFlagsMode = onToggleFlagsMode;
        this.flags = flags;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        // Calculate the flags for the inner layout
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

        Modifier modifier = this.modifier;
        EpisodeItem ep = this.ep;
        Function0 onGo = this.onGo;
        Function0 onSeriesClicked = this.onSeriesClicked;
        Function0 onToggleFlagsMode = this.onToggleFlagsMode;

        SectionRowLambda.SectionRowCell(
                this.modifier,
                this.ep,
                this.onGo,
                this.onSeriesClicked,
                this.onToggleFlagsMode,
                composer,
                changedFlags,
                this.$$changed
        );
        return Unit.INSTANCE;
    }
}
