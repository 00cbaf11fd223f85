/*
 * Restart lambda for HandleTrailerCompleted that keeps the player state and trailer transition
 * state and calls it again when this is invoked with a Composer.
 */
package app.player.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.trailer.TrailerTransitionStatePortable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import player.ExoPlayerState;

public final class SheetScrollContent implements Function2 {
    public final ExoPlayerState viewModel;
    public final TrailerTransitionStatePortable state;

    public SheetScrollContent(int changed, ExoPlayerState viewModel, TrailerTransitionStatePortable state) {
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // A fixed mask of 1 is normalised on each call, so replays do not carry the flags of the
        // first composition.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ContentMoodImageAndTrailerKt.HandleTrailerCompleted(updateChangedFlags, this.viewModel, composer, this.state);
        return Unit.INSTANCE;
    }
}
