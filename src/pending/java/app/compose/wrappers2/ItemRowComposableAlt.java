/*
 * Replays a MultiHeroSectionKt.MultiHeroStandardLayout call with the same eleven captured values
 * that ItemRowComposable passes to MultiHeroTabletLayout. The two classes differ only in the
 * target function. The public invoke takes the Composer, ignores the Number argument, and sets bit
 * 0 of the captured changed value before LazyKt.updateChangedFlags. Fields are declared in
 * constructor order, and the call uses that same order.
 */
package app.compose.wrappers2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import app.section.MultiHeroSection;
import app.util.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.model.PageSpacing;

/**
 * Anonymous Function2 composable lambda: delegates to MultiHeroSectionKt.MultiHeroStandardLayout.
 */
public final class ItemRowComposableAlt implements Function2 {

    public final MultiHeroSection.Plug item;
    public final boolean selected;
    public final MultiHeroSection state;
    public final int index;
    /**
     * Holds a LazyListState, not padding values; the name does not describe the type.
     */
    public final LazyListState padding;
    public final MultiHeroState theme;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onHover;
    /**
     * Forwarded last before the Composer. It is a PageSpacing.FractionSpacing, not a colour set.
     */
    public final PageSpacing.FractionSpacing colors;
    public final int changed;

    public ItemRowComposableAlt(
            MultiHeroSection.Plug item,
            boolean selected,
            MultiHeroSection state,
            int index,
            LazyListState padding,
            MultiHeroState theme,
            Function1 onClick,
            Function1 onLongClick,
            Function1 onHover,
            PageSpacing.FractionSpacing colors,
            int changed) {
        this.item = item;
        this.selected = selected;
        this.state = state;
        this.index = index;
        this.padding = padding;
        this.theme = theme;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onHover = onHover;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();
        // For example, a captured changed of 0 becomes 1, and 16 becomes 17.
        int updatedChanged = LazyKt.updateChangedFlags(changed | 1);
        // The three Function1 handlers must stay in this order, because the compiler cannot tell
        // them apart.
        MultiHeroSectionKt.MultiHeroStandardLayout(
                item,
                selected,
                state,
                index,
                padding,
                theme,
                onClick,
                onLongClick,
                onHover,
                colors,
                composer,
                updatedChanged
        );
        return Unit.INSTANCE;
    }

}
