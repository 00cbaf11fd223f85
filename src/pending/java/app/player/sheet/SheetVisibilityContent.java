/*
 * Restart lambda for HandleUIStateChanges that replays the captured visible flag and trailer
 * transition state when it is called with a Composer.
 */
package app.player.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.trailer.TrailerTransitionStatePortable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetVisibilityContent implements Function2 {
    public final boolean visible;
    public final TrailerTransitionStatePortable state;

    public SheetVisibilityContent(boolean visible, TrailerTransitionStatePortable state, int changed) {
        this.visible = visible;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // A constant mask of 1 is normalised here, so every replay passes the same flags whatever
        // the first call had.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        TrailerTransitionStatePortable state = this.state;
        ContentMoodImageAndTrailerKt.HandleUIStateChanges(this.visible, state, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
