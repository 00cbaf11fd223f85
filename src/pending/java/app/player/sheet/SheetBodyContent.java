/*
 * Restart lambda for SeriesDetailsSection: it stores the modifier, content-top model, favorite
 * model, onShow and onDismiss callbacks and the caller's changed mask. When called with a
 * Composer, it calls SeriesDetailsSection again with those values and returns Unit.
 */
package app.player.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.episode.item.ContentTopUiModel;
import app.mycontent.favorites.FavoriteUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetBodyContent implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final ContentTopUiModel sheetState;
    public final FavoriteUiModel colors;
    public final Function1 onShow;
    public final Function0 onDismiss;
    public final int changeFlags;

    public SheetBodyContent(androidx.compose.ui.d_2 modifier, ContentTopUiModel sheetState, FavoriteUiModel colors, Function1 onShow, Function0 onDismiss, int changeFlags) {
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.colors = colors;
        this.onShow = onShow;
        this.onDismiss = onDismiss;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Setting the lowest bit on the stored mask before updateChangedFlags keeps the replay's
        // flags derived from the original call's mask.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        SeriesDetailComposablesKt.SeriesDetailsSection(this.modifier, this.sheetState, this.colors, this.onShow, this.onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
