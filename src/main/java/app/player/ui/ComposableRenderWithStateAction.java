/*
 * Replays SeriesMoodImageAndTrailerKt.handleTrailerTransitionStateChanges with the transition
 * state, player and focus requester captured at construction. Each invoke supplies only the
 * Composer from its first argument, and the Integer second argument's value is not passed on.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import player.ExoPlayerState;

public final class ComposableRenderWithStateAction implements Function2 {

    public final int flags;

    public final TrailerTransitionState state;

    public final ExoPlayerState player;

    public final androidx.compose.ui.focus.FocusRequester second;

    public ComposableRenderWithStateAction(TrailerTransitionState state, ExoPlayerState player, androidx.compose.ui.focus.FocusRequester second, int flags) {
        this.state = state;
        this.player = player;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Passing flags | 1 means the lowest bit is always set before updateChangedFlags sees it,
        // so 0 becomes 1.
        SeriesMoodImageAndTrailerKt.handleTrailerTransitionStateChanges(this.state, this.player, this.second, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
