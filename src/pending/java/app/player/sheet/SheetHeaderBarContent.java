/*
 * Restart lambda for PrimaryActionSection that stores the modifier, content-top model, onClose
 * callback and changed mask, and calls PrimaryActionSection again with them when it is called with
 * a Composer.
 */
package app.player.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.episode.item.ContentTopUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetHeaderBarContent implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final ContentTopUiModel sheetState;
    public final Function1 onClose;
    public final int changeFlags;

    public SheetHeaderBarContent(androidx.compose.ui.d_2 modifier, ContentTopUiModel sheetState, Function1 onClose, int changeFlags) {
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.onClose = onClose;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The stored mask gets its lowest bit set and is normalised on every call, so repeated
        // replays all start from the same captured value.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        SeriesDetailComposablesKt.PrimaryActionSection(this.modifier, this.sheetState, this.onClose, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
