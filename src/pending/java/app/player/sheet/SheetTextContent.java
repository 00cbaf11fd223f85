/*
 * Restart lambda for SeriesHeaderLayout.showSeriesHeader: it keeps the text, item list, modifier,
 * list state and changed mask. Each invocation with a Composer runs showSeriesHeader again with
 * them.
 */
package app.player.sheet;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetTextContent implements Function2 {
    public final String text;
    public final List items;
    public final androidx.compose.ui.d_2 modifier;
    public final LazyListState style;
    public final int changeFlags;

    public SheetTextContent(String text, List items, androidx.compose.ui.d_2 modifier, LazyListState style, int changeFlags) {
        this.text = text;
        this.items = items;
        this.modifier = modifier;
        this.style = style;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Sets the lowest bit of the stored mask before updateChangedFlags, so replays derive
        // their flags from the original call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        androidx.compose.ui.d_2 modifier = this.modifier;
        LazyListState style = this.style;
        // The same List reference captured in the constructor is passed on, not a copy of it.
        SeriesHeaderLayout.showSeriesHeader(this.text, this.items, modifier, style, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
