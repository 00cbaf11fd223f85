package app.player.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import player.ExoPlayerState;

/**
 * Recomposes handleUiStateChanges with captured values, keeping the argument order callbacks,
 * enabled, state, second, visible, which differs from this class's field order.
 */
public final class ComposableRenderWithToggleAction implements Function2 {

    public final int flags;

    public final boolean enabled;

    public final boolean visible;

    public final TrailerTransitionState state;

    public final androidx.compose.ui.focus.FocusRequester second;

    public final ExoPlayerState callbacks;

    public ComposableRenderWithToggleAction(ExoPlayerState callbacks, boolean enabled, TrailerTransitionState state, androidx.compose.ui.focus.FocusRequester second, boolean visible, int flags) {
        this.callbacks = callbacks;
        this.enabled = enabled;
        this.state = state;
        this.second = second;
        this.visible = visible;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // flags | 1 forces the low bit; the incoming Integer is never used.
        SeriesMoodImageAndTrailerKt.handleUiStateChanges(this.callbacks, this.enabled, this.state, this.second, this.visible, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
