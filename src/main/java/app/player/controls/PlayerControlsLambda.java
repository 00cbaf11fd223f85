/*
 * Redraws the player button row: invoke takes its first argument as the Composer, ignores the
 * second, and forwards the player state, three booleans, click callback, visible button state,
 * seek bar focus requester and modifier to PlayerButtonsKt.PlayerButtons.
 */
package app.player.controls;

import player.ExoPlayerState;
import player.ui.VisibleButtonState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

/**
 * Restart lambda for PlayerButtons; flagA to flagC go through in the same order, so their order
 * here must match the callee's parameters.
 */
public final class PlayerControlsLambda implements Function2 {

    public final ExoPlayerState playerState;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final Function0 onClick;
    public final VisibleButtonState item;
    /**
     * Handed to PlayerButtons as is, so seek bar focus requests go through the same FocusRequester
     * instance that was captured.
     */
    public final androidx.compose.ui.focus.FocusRequester seekBarFocusRequester;
    public final Modifier modifier;
    public final int flags;

    public PlayerControlsLambda(
            ExoPlayerState playerState,
            boolean flagA,
            boolean flagB,
            boolean flagC,
            Function0 onClick,
            VisibleButtonState item,
            androidx.compose.ui.focus.FocusRequester seekBarFocusRequester,
            Modifier modifier,
            int flags) {

        this.playerState = playerState;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        // onClick is only passed through; this class never invokes it itself.
        this.onClick = onClick;
        this.item = item;
        this.seekBarFocusRequester = seekBarFocusRequester;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Bit 0 of flags is set before updateChangedFlags, so a stored 8 is sent as 9 while 9
        // stays 9.
        PlayerButtonsKt.PlayerButtons(
                this.playerState,
                this.flagA,
                this.flagB,
                this.flagC,
                this.onClick,
                this.item,
                this.seekBarFocusRequester,
                this.modifier,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
