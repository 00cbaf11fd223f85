/*
 * Captures every argument of a MultiHeroSectionKt.MultiHeroPager call and replays it on invoke.
 * The Composer comes from the first argument. The second argument must be a Number but is
 * otherwise ignored. The flags come from the captured changed value with bit 0 forced on, passed
 * through LazyKt.updateChangedFlags. Arguments are forwarded in the constructor's order, not the
 * field declaration order.
 */
package app.compose.wrappers2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.section.MultiHeroSection;
import app.util.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.model.PageSpacing;

/**
 * Anonymous Function2 composable lambda: delegates to MultiHeroSectionKt.MultiHeroPager.
 */
public final class ButtonComposable implements Function2 {

    public final MultiHeroSection state;
    public final MultiHeroSection.Plug item;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final PageSpacing.FractionSpacing colors;
    public final Modifier.a_2 shape;
    /**
     * Despite its name, this holds a LazyListState and is passed in the pager's fourth slot. Go by
     * the type, not the name.
     */
    public final LazyListState padding;
    public final MultiHeroState theme;
    public final boolean enabled;
    public final int flags;
    public final int changed;

    public ButtonComposable(
            MultiHeroSection state,
            int flags,
            MultiHeroSection.Plug item,
            LazyListState padding,
            MultiHeroState theme,
            boolean enabled,
            Function1 onClick,
            Function1 onLongClick,
            Modifier.a_2 shape,
            PageSpacing.FractionSpacing colors,
            int changed) {
        this.state = state;
        this.item = item;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.colors = colors;
        this.shape = shape;
        this.padding = padding;
        this.theme = theme;
        this.enabled = enabled;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();
        // Bit 0 is set before conversion: a captured changed of 4 yields 5 as the input.
        int updatedChanged = LazyKt.updateChangedFlags(changed | 1);
        // onClick and onLongClick are both Function1. Swapping them here would compile and
        // silently exchange the two handlers.
        MultiHeroSectionKt.MultiHeroPager(
                state,
                flags,
                item,
                padding,
                theme,
                enabled,
                onClick,
                onLongClick,
                shape,
                colors,
                composer,
                updatedChanged
        );
        return Unit.INSTANCE;
    }

}
