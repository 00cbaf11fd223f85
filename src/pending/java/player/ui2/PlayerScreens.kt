/*
 * Composes the mobile player screen from injected controllers and the player's UI state.
 * NrkMobilePlayer wraps the content in a back handler and a pinch-to-zoom box that both depend on
 * the child lock flag, then delegates to NrkMobilePlayerContent. PlayerControls draws a buffering
 * or loading indicator beneath the fading controls. It also passes the same showLoader flag down
 * through ChildLockVisibility to the center buttons. The four controllers default to Koin
 * injection, so callers can supply their own instances.
 */
package player.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import org.koin.compose.koinInject
import player.components.LocalPlayerDimensions
import player.ui.VisibleButtonState
import player.model.PlayerContentState
import app.player.viewmodel.PlayerUiState
import player.ExoPlayerState
import player.session.PlayerSessionManager
import app.player2.ChildLockController
import player.state.PlaybackState
import player.state.PlayerScreenController
import player.state.ZoomController
import app.player.ui2.PlayerUiModel
import app.compose4.PinchToZoomBox
import theme.LocalSelrilixColors
import app.ui.compose.NrkLoader

@Composable
fun NrkMobilePlayer(
    uiState: PlayerContentState,
    playerUiState: PlayerUiState,
    subtitlesButtonOnClick: () -> Unit,
    buttonState: VisibleButtonState,
    isLandscape: Boolean,
    playerUiModel: PlayerUiModel,
    modifier: Modifier,
    playerState: ExoPlayerState,
    onStartValleLin: () -> Unit,
    screenController: PlayerScreenController = koinInject(),
    sessionManager: PlayerSessionManager = koinInject(),
    zoomController: ZoomController = koinInject(),
    childLockController: ChildLockController = koinInject()
) {
    // Only the Error variant counts here; the full playerUiState is still passed down next to this
    // flag.
    val isError = playerUiState is PlayerUiState.Error
    // Back presses are swallowed while the child lock is active
    BackHandler(childLockController.childLockEnabled) {}
    // The third argument is the inverse of the child lock flag, so the box receives false whenever
    // the lock is on.
    PinchToZoomBox(
        modifier.testTag("NrkMobilePlayerTestTag"),
        zoomController,
        !childLockController.childLockEnabled
    ) {
        NrkMobilePlayerContent(
            playerState,
            childLockController,
            uiState,
            isError,
            playerUiState,
            sessionManager,
            screenController,
            playerUiModel,
            buttonState,
            subtitlesButtonOnClick,
            onStartValleLin,
            isLandscape
        )
    }
}

@Composable
fun PlayerControls(
    playerState: ExoPlayerState,
    playerUiState: PlayerUiState,
    controlsVisible: Boolean,
    playerUiModel: PlayerUiModel,
    buttonState: VisibleButtonState,
    onStartValleLin: () -> Unit,
    subtitlesButtonOnClick: () -> Unit,
    onChildLockChanged: (Boolean) -> Unit,
    onSeekBack: () -> Unit,
    isEnabled: Boolean,
    childLockController: ChildLockController,
    modifier: Modifier
) {
    Box(modifier) {
        val playbackState = playerState.playbackState().value
        // Either condition alone is enough: the player buffering, or a Loading UI state even when
        // playback is not buffering.
        val showLoader = playbackState == PlaybackState.STATE_BUFFERING || playerUiState is PlayerUiState.Loading
        // One centered modifier is shared by the loader and, via ChildLockVisibility, by the
        // center buttons' wrapper.
        val centerModifier = Modifier.align(Alignment.Center)
        if (showLoader) {
            // Passes 700L when the UI state is Loading and 0L when only buffering; being drawn
            // before the controls, the loader renders beneath them in the Box.
            NrkLoader(
                centerModifier.testTag("PlayerLoaderTestTag").size(LocalPlayerDimensions.current.loaderSize),
                LocalSelrilixColors.current.primary,
                if (playerUiState is PlayerUiState.Loading) 700L else 0L
            )
        }
        // The whole controls layer fades in and out over 350 ms, slower than the 150 ms fade of
        // the center buttons during scrubbing.
        AnimatedVisibility(
            visible = controlsVisible,
            modifier = Modifier.testTag("PlayerControlsInnerTestTag"),
            enter = fadeIn(tween(350)),
            exit = fadeOut(tween(350))
        ) {
            // showLoader is forwarded down to PlayerCenterButtons, so the center buttons get the
            // same loader state computed above.
            ChildLockVisibility(
                childLockController,
                onChildLockChanged,
                playerState,
                playerUiModel,
                buttonState,
                subtitlesButtonOnClick,
                isEnabled,
                centerModifier,
                onStartValleLin,
                onSeekBack,
                showLoader
            )
        }
    }
}
