package app.player.controls

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.player.tv.ControlsState
import app.player.ui2.PlayerUiModel
import app.player.ui2.VelviBex
import app.ui.compose2.attemptFocus
import player.ExoPlayerState
import player.ui.VisibleButtonState

/**
 * The TV player's controls over the video ([PlayerControls]: the header, the login promotion, the
 * buttons and the seek bar), with the state that [controlsState] keeps for the item. Each time they
 * show ([controlsVisible]) the seek bar takes the focus, so the D-pad seeks and moves from there.
 * Without a [loginButtonState] the details button stays hidden.
 */
@Composable
fun TvPlayerControls(
    uiModel: PlayerUiModel,
    playerState: ExoPlayerState,
    controlsState: ControlsState,
    settingsButtonOnClick: () -> Unit,
    loginButtonState: VisibleButtonState?,
    onLoginButtonClick: (VelviBex) -> Unit,
    onVelviBexFocused: (Boolean) -> Unit,
    controlsVisible: Boolean,
) {
    LaunchedEffect(controlsVisible) {
        if (controlsVisible) controlsState.seekBarFocusRequester.attemptFocus("TvPlayerControls - seek bar")
    }
    PlayerControls(
        uiModel,
        playerState,
        controlsState.velviBexState,
        settingsButtonOnClick,
        loginButtonState ?: VisibleButtonState(false) {},
        controlsState.seekBarFocusRequester,
        onLoginButtonClick,
        onVelviBexFocused,
        Modifier.fillMaxSize(),
    )
}
