/*
 * Redraws the on-demand chapter list: invoke casts its first argument to Composer, ignores the
 * second, and passes the captured player state, index points, slider value, click callback and
 * modifier to PlayerChaptersOnDemandKt.Chapters.
 */
package app.player.controls;

import player.ExoPlayerState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class IconButtonLambda implements Function2 {

    public final ExoPlayerState playerState;
    public final kotlinx.collections.immutable.ImmutableList indexPoints;
    public final float sliderValue;
    public final Function1 onClick;
    public final Modifier modifier;
    /**
     * Changed flags of the first call; invoke ORs in 1 before updateChangedFlags, so 4 is sent as
     * 5, and a value with bit 0 already set is unchanged.
     */
    public final int flags;

    public IconButtonLambda(
            ExoPlayerState playerState,
            kotlinx.collections.immutable.ImmutableList indexPoints,
            float sliderValue,
            Function1 onClick,
            Modifier modifier,
            int flags) {

        this.playerState = playerState;
        this.indexPoints = indexPoints;
        this.sliderValue = sliderValue;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        PlayerChaptersOnDemandKt.Chapters(
                this.playerState,
                this.indexPoints,
                this.sliderValue,
                this.onClick,
                this.modifier,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        // Unit.INSTANCE satisfies the Object return of Function2.
        return Unit.INSTANCE;
    }
}
