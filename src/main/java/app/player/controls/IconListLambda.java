/*
 * Redraws the chapters overlay for on-demand playback with the player state, index points and two
 * callbacks captured at construction; invoke uses its first argument as the Composer and ignores
 * the second.
 */
package app.player.controls;

import player.ExoPlayerState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class IconListLambda implements Function2 {

    public final ExoPlayerState playerState;
    public final kotlinx.collections.immutable.ImmutableList indexPoints;
    /**
     * onClick is a Function0 and onItemClick a Function1, and they are handed to ChaptersOverlay
     * in that order.
     */
    public final Function0 onClick;
    public final Function1 onItemClick;
    public final int flags;

    public IconListLambda(
            ExoPlayerState playerState,
            kotlinx.collections.immutable.ImmutableList indexPoints,
            Function0 onClick,
            Function1 onItemClick,
            int flags) {

        this.playerState = playerState;
        this.indexPoints = indexPoints;
        this.onClick = onClick;
        this.onItemClick = onItemClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Bit 0 is set on the stored flags before updateChangedFlags, so 2 is sent as 3.
        PlayerChaptersOnDemandKt.ChaptersOverlay(
                this.playerState,
                this.indexPoints,
                this.onClick,
                this.onItemClick,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
