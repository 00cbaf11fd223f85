/*
 * Makes the same MultiHeroSectionKt.MultiHeroBody call as ColoredComposable, with the same
 * arguments and the same constant flags. The only difference is a split into two steps: the public
 * invoke unpacks the Composer and computes the flags, then a private overload performs the call.
 * The changed constructor argument is not stored, so every instance produces
 * LazyKt.updateChangedFlags(1).
 */
package app.compose.wrappers2;

import androidx.compose.runtime.Composer;
import app.section.MultiHeroSection;
import app.util.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.model.PageSpacing;

/**
 * Anonymous Function2 composable lambda that delegates to MultiHeroSectionKt.MultiHeroBody;
 * behaves the same as {@link ColoredComposable}.
 */
public final class ColoredComposableAlt implements Function2 {

    public final MultiHeroSection state;
    public final int flags;
    public final MultiHeroState theme;
    public final Function1 onAction;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final long duration;
    public final PageSpacing colors;

    public ColoredComposableAlt(MultiHeroSection state, int flags, MultiHeroState theme,
            Function1 onAction, Function1 onClick, Function1 onLongClick,
            long duration, PageSpacing colors, int changed) {
        this.state = state;
        this.flags = flags;
        this.theme = theme;
        this.onAction = onAction;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.duration = duration;
        this.colors = colors;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();

        // The second argument is checked as a Number only; its value never affects the flags.
        return invoke(composer, LazyKt.updateChangedFlags(1));
    }

    private Object invoke(Composer composer, int updatedChanged) {
        // Field order here matches the constructor, so the three handlers reach MultiHeroBody in
        // the order they were given.
        MultiHeroSectionKt.MultiHeroBody(this.state, this.flags, this.theme, this.onAction, this.onClick, this.onLongClick, this.duration, this.colors, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
