/*
 * Keeps the arguments of CategoryOverviewKt.categoryGrid, including a count and two float
 * paddings, so the grid can be composed again later. invoke casts its first argument to Composer
 * and ignores the boxed Int. It forwards everything with changed adjusted by bit 0 and
 * updateChangedFlags.
 */
package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SpacingComposable implements Function2 {
    public final Cb.b_2 spacing;
    public final Function1 content;
    public final int count;
    public final float startPadding;
    public final u0.m0_2 style;
    public final float endPadding;
    public final int changed;

    /**
     * Parameter order (count, startPadding, endPadding, content, style) follows categoryGrid, not
     * the field order.
     */
    public SpacingComposable(Cb.b_2 spacing, int count, float startPadding, float endPadding, Function1 content, u0.m0_2 style, int changed) {
        this.spacing = spacing;
        this.count = count;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.content = content;
        this.style = style;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object _changeFlags, Object __keyHash) {
        Composer _composer = (Composer) _changeFlags;
        ((Integer) __keyHash).intValue();
        int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        CategoryOverviewKt.categoryGrid(spacing, count, startPadding, endPadding, content, style, _composer, _changed);
        return Unit.INSTANCE;
    }
}
