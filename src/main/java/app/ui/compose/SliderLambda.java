package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import ui.model.WatchProgress;
import static androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags;

/**
 * Holds every argument of one PlayPauseButtonWithProgress call so the call can be repeated
 * identically. min, max and step pass through unchecked; nothing here orders or validates them.
 */
public final class SliderLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 content;
    public final WatchProgress range;
    public final float min;
    public final float max;
    public final float step;
    public final boolean steps;
    public final Function1 onChange;
    public final int flags;

    public SliderLambda(Modifier modifier, boolean enabled, Function0 content, WatchProgress range, float min, float max, float step, boolean steps, Function1 onChange, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.range = range;
        this.min = min;
        this.max = max;
        this.step = step;
        this.steps = steps;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on in flags; the caller's changed value is discarded.
        int changedFlags = updateChangedFlags(flags | 1);
        boolean steps = this.steps;
        Function1 onChange = this.onChange;
        PlayPauseButtonWithProgressKt.PlayPauseButtonWithProgress(modifier, enabled, content, this.range, min, max, step, steps, onChange, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
