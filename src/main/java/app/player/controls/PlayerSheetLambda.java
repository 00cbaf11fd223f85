/*
 * Redraws the TV player screen: invoke casts its first argument to Composer, ignores the second,
 * and passes the player state, player UI state, UI model, debug flag, callbacks, login button
 * state and modifier to PlayerScreenTvKt.TvPlayer in the order they were captured.
 */
package app.player.controls;

import app.player.viewmodel.PlayerUiState;
import app.player.ui2.PlayerUiModel;
import player.ExoPlayerState;
import player.ui.VisibleButtonState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class PlayerSheetLambda implements Function2 {

    public final ExoPlayerState playerState;
    public final PlayerUiState playerUiState;
    public final PlayerUiModel model;
    /**
     * Forwarded unchanged, so TvPlayer sees the value captured when this lambda was built, even if
     * the setting changes before the restart.
     */
    public final boolean debugInfoEnabled;
    public final Function0 onClick;
    public final VisibleButtonState loginButtonState;
    /**
     * onLoginButtonClick and onVelviBexFocused are both Function1 and adjacent in the call, so a
     * swap of them compiles without error.
     */
    public final Function1 onLoginButtonClick;
    public final Function1 onVelviBexFocused;
    public final Modifier modifier;
    public final int flags;

    public PlayerSheetLambda(
            ExoPlayerState playerState,
            PlayerUiState playerUiState,
            PlayerUiModel model,
            boolean debugInfoEnabled,
            Function0 onClick,
            VisibleButtonState loginButtonState,
            Function1 onLoginButtonClick,
            Function1 onVelviBexFocused,
            Modifier modifier,
            int flags) {

        this.playerState = playerState;
        this.playerUiState = playerUiState;
        this.model = model;
        this.debugInfoEnabled = debugInfoEnabled;
        this.onClick = onClick;
        this.loginButtonState = loginButtonState;
        this.onLoginButtonClick = onLoginButtonClick;
        this.onVelviBexFocused = onVelviBexFocused;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The flags gain bit 0 before updateChangedFlags, so a stored 6 is sent as 7.
        PlayerScreenTvKt.TvPlayer(
                this.playerState,
                this.playerUiState,
                this.model,
                this.debugInfoEnabled,
                this.onClick,
                this.loginButtonState,
                this.onLoginButtonClick,
                this.onVelviBexFocused,
                this.modifier,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
