/*
 * Restart lambda for SeriesMoodHeader, the widest of these sheet replays. It captures the
 * modifier, content-top model, favorite model, mood image, list state, playable item, four
 * callbacks and the changed mask. When called with a Composer, it calls SeriesMoodHeader again
 * with every captured value in constructor order.
 */
package app.player.sheet;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.common.PlayableItem;
import app.episode.item.ContentTopMoodImage;
import app.episode.item.ContentTopUiModel;
import app.mycontent.favorites.FavoriteUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetFullContent implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final ContentTopUiModel sheetState;
    public final FavoriteUiModel colors;
    public final ContentTopMoodImage scope;
    public final LazyListState style;
    public final PlayableItem item;
    public final Function1 onShow;
    public final Function1 onHide;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    /**
     * Caller's changed mask, read on every invocation and never replaced by a constant.
     */
    public final int changeFlags;

    public SheetFullContent(androidx.compose.ui.d_2 modifier, ContentTopUiModel sheetState, FavoriteUiModel colors, ContentTopMoodImage scope, LazyListState style, PlayableItem item, Function1 onShow, Function1 onHide, Function0 onDismiss, Function1 onSelect, int changeFlags) {
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.colors = colors;
        this.scope = scope;
        this.style = style;
        this.item = item;
        this.onShow = onShow;
        this.onHide = onHide;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Only the lowest bit is added before normalising, so a mask of 4 becomes 5 before
        // updateChangedFlags runs.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        Function0 onDismiss = this.onDismiss;
        Function1 onSelect = this.onSelect;
        // The argument order must match SeriesMoodHeader's parameters: onShow, onHide and onSelect
        // take one argument, while onDismiss takes none.
        SeriesDetailComposablesKt.SeriesMoodHeader(this.modifier, this.sheetState, this.colors, this.scope, this.style, this.item, this.onShow, this.onHide, onDismiss, onSelect, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
