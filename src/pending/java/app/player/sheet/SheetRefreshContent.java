/*
 * Restart lambda for HandleTrailerTransitionStateChanges that replays the captured player state
 * and trailer transition state when it is called with a Composer.
 */
package app.player.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.trailer.TrailerTransitionStatePortable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import player.ExoPlayerState;

public final class SheetRefreshContent implements Function2 {
    public final TrailerTransitionStatePortable state;
    public final ExoPlayerState viewModel;

    public SheetRefreshContent(int changed, ExoPlayerState viewModel, TrailerTransitionStatePortable state) {
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // The callee takes the flags first and the Composer between the player state and the
        // transition state.
        ContentMoodImageAndTrailerKt.HandleTrailerTransitionStateChanges(updateChangedFlags, this.viewModel, composer, this.state);
        return Unit.INSTANCE;
    }
}
