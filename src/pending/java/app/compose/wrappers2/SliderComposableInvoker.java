/*
 * Calls PremiereComposables.HeroContent again with a stored page event, a float weight and a
 * Modifier.Companion, as a Function2 of Composer and changed-flags Integer. The changed mask is
 * always a fixed value passed through updateChangedFlags.
 */
package app.compose.wrappers2;

import runtime.Composer;
import app.section.PageEvent;

public final class SliderComposableInvoker implements functions.Function2 {
    public final PageEvent state;
    public final float weight;
    public final androidx.compose.ui.Modifier.Companion content;

    public SliderComposableInvoker(PageEvent pageEvent, float f, androidx.compose.ui.Modifier.Companion c, int i) {
        this.state = pageEvent;
        this.weight = f;
        this.content = c;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer it = (Composer) obj;
        ((Integer) changed).getClass();
        int $dirty = coroutines.LazyKt.updateChangedFlags(1);
        PremiereComposables.HeroContent(this.state, this.weight, this.content, (Composer) it, $dirty);
        return unit.Unit.INSTANCE;
    }
}
