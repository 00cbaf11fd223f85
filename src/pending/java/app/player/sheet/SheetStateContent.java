/*
 * Restart lambda for TrailerPrompt that keeps the trailer transition state and modifier, calls
 * TrailerPrompt again with them when given a Composer, and returns Unit.
 */
package app.player.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.trailer.TrailerTransitionStatePortable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetStateContent implements Function2 {
    public final TrailerTransitionStatePortable state;
    public final androidx.compose.ui.d_2 modifier;

    public SheetStateContent(TrailerTransitionStatePortable state, androidx.compose.ui.d_2 modifier, int changed) {
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Uses a fixed mask of 1 rather than a stored one, so every replay passes identical flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        androidx.compose.ui.d_2 modifier = this.modifier;
        ContentMoodImageAndTrailerKt.TrailerPrompt(this.state, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
