/*
 * Restart lambda for ContentMoodImageAndTrailer: it keeps the modifier, mood image, list state,
 * onClose callback, playable item and changed mask. On each invocation with a Composer, it calls
 * ContentMoodImageAndTrailer again with them and returns Unit.
 */
package app.player.sheet;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.common.PlayableItem;
import app.episode.item.ContentTopMoodImage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetHeaderContent implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final ContentTopMoodImage colors;
    public final LazyListState style;
    public final Function1 onClose;
    public final PlayableItem item;
    public final int changeFlags;

    public SheetHeaderContent(androidx.compose.ui.d_2 modifier, ContentTopMoodImage colors, LazyListState style, Function1 onClose, PlayableItem item, int changeFlags) {
        this.modifier = modifier;
        this.colors = colors;
        this.style = style;
        this.onClose = onClose;
        this.item = item;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The captured mask has its lowest bit set before updateChangedFlags runs, and the result
        // goes in as the final argument after the Composer.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        androidx.compose.ui.d_2 modifier = this.modifier;
        ContentMoodImageAndTrailerKt.ContentMoodImageAndTrailer(modifier, this.colors, this.style, this.onClose, this.item, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
