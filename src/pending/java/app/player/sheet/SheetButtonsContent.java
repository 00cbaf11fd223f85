/*
 * Restart lambda for TopBarScaffold.showTopBar that replays the captured list state, label and two
 * click callbacks when it is called with a Composer.
 */
package app.player.sheet;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetButtonsContent implements Function2 {
    public final LazyListState style;
    public final String label;
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    public SheetButtonsContent(LazyListState style, String label, Function0 onPrimary, Function0 onSecondary, int changed) {
        this.style = style;
        this.label = label;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The mask is the fixed value 1 normalised by updateChangedFlags, so replays do not depend
        // on the flags of the first call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 onPrimary = this.onPrimary;
        Function0 onSecondary = this.onSecondary;
        // onPrimary is passed before onSecondary, the same order the constructor takes them in.
        TopBarScaffold.showTopBar(this.style, this.label, onPrimary, onSecondary, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
