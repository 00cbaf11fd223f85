/*
 * Stores the inputs of handleUiStateChanges once and forwards them on every invoke. It adds only
 * the Composer from the first argument and a flags value whose lowest bit is forced on.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import player.ExoPlayerState;

/**
 * Recomposes handleUiStateChanges with captured values, keeping the argument order player,
 * isPlaying, state, second, autoPlay, which differs from this class's field order.
 */
public final class ComposableRenderWithToggleAction implements Function2 {

    public final int flags;

    /**
     * Both booleans are final, so every invoke reports the playing and auto-play values from
     * construction time, and different values need a new instance.
     */
    public final boolean isPlaying;

    public final boolean autoPlay;

    public final TrailerTransitionState state;

    public final androidx.compose.ui.focus.FocusRequester second;

    public final ExoPlayerState player;

    public ComposableRenderWithToggleAction(ExoPlayerState player, boolean isPlaying, TrailerTransitionState state, androidx.compose.ui.focus.FocusRequester second, boolean autoPlay, int flags) {
        this.player = player;
        this.isPlaying = isPlaying;
        this.state = state;
        this.second = second;
        this.autoPlay = autoPlay;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 is only unboxed, so a null or non-Integer value throws before the call.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        SeriesMoodImageAndTrailerKt.handleUiStateChanges(this.player, this.isPlaying, this.state, this.second, this.autoPlay, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
