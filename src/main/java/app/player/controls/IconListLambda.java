package app.player.controls;

import player.ExoPlayerState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * Restart lambda for ChaptersOverlay that keeps the caller's flags.
 */
public final class IconListLambda implements Function2 {

    public final ExoPlayerState items;
    public final kotlinx.collections.immutable.ImmutableList icon;
    public final Function0 onClick;
    public final Function1 text;
    public final int flags;

    public IconListLambda(
            ExoPlayerState items,
            kotlinx.collections.immutable.ImmutableList icon,
            Function0 onClick,
            Function1 text,
            int flags) {

        this.items = items;
        this.icon = icon;
        this.onClick = onClick;
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        PlayerChaptersOnDemandKt.ChaptersOverlay(
                this.items,
                this.icon,
                this.onClick,
                this.text,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
