/*
 * Restart lambda for drawVideoPlayerOverlay that holds the visible flag, player state, onClick
 * callback, modifier and two flag values. It calls drawVideoPlayerOverlay again with them on each
 * invocation with a Composer.
 */
package player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import player.ExoPlayerState;

public final class PlayerTitleContent implements Function2 {
    public final boolean visible;
    public final ExoPlayerState viewModel;
    public final Function1 onClick;
    public final androidx.compose.ui.d_2 modifier;
    public final int changeFlags;
    /**
     * Second mask, kept as given and never passed through updateChangedFlags.
     */
    public final int extraFlags;

    public PlayerTitleContent(boolean visible, ExoPlayerState viewModel, Function1 onClick, androidx.compose.ui.d_2 modifier, int changeFlags, int extraFlags) {
        this.visible = visible;
        this.viewModel = viewModel;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changeFlags = changeFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Only changeFlags gets its lowest bit set and is normalised; extraFlags goes through
        // untouched as the final argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        androidx.compose.ui.d_2 modifier = this.modifier;
        int extraFlags = this.extraFlags;
        VideoPlayerOverlayKt.drawVideoPlayerOverlay(this.visible, this.viewModel, this.onClick, modifier, composer, updateChangedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
