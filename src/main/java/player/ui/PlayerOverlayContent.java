/*
 * Restart lambda for SetSubtitleAlignment: when called with a Composer, it runs that composable
 * again with the captured player state and stream type and returns Unit.
 */
package player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import no.renrolor.tv.core.common.model.StreamType;
import player.ExoPlayerState;

public final class PlayerOverlayContent implements Function2 {
    public final ExoPlayerState playerState;
    public final StreamType streamType;
    public final int changeFlags;

    public PlayerOverlayContent(ExoPlayerState playerState, StreamType streamType, int changeFlags) {
        this.playerState = playerState;
        this.streamType = streamType;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // ORing in 1 sets the lowest bit of the captured mask before updateChangedFlags normalises
        // it, so a mask of 6 goes in as 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        SetSubtitleAlignmentKt.SetSubtitleAlignment(this.playerState, this.streamType, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
