/*
 * Replays a MultiHeroSectionKt.MultiHeroBody call with eight captured values and the Composer
 * supplied at invoke time. The second invoke argument must be a Number and is discarded. The
 * constructor accepts a changed argument but does not keep it. The flags passed on are always
 * LazyKt.updateChangedFlags(1), independent of construction.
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
 * Anonymous Function2 composable lambda that delegates to MultiHeroSectionKt.MultiHeroBody.
 */
public final class ColoredComposable implements Function2 {

    public final MultiHeroSection state;
    public final Function1 onAction;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final PageSpacing colors;
    /**
     * A long passed straight through in the seventh slot, between the handler functions and
     * colors.
     */
    public final long duration;
    public final MultiHeroState theme;
    public final int flags;

    public ColoredComposable(
            MultiHeroSection state,
            int flags,
            MultiHeroState theme,
            Function1 onAction,
            Function1 onClick,
            Function1 onLongClick,
            long duration,
            PageSpacing colors,
            int changed) {
        this.state = state;
        this.onAction = onAction;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.colors = colors;
        this.duration = duration;
        this.theme = theme;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();
        // Unlike wrappers that OR a captured changed value with 1, this uses the constant 1 alone.
        int updatedChanged = LazyKt.updateChangedFlags(1);
        // The three Function1 handlers share a type, so their order here is enforced only by
        // position.
        MultiHeroSectionKt.MultiHeroBody(
                state,
                flags,
                theme,
                onAction,
                onClick,
                onLongClick,
                duration,
                colors,
                composer,
                updatedChanged
        );
        return Unit.INSTANCE;
    }

}
