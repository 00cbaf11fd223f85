/*
 * Composes the TV playback screen as stacked layers in one Box: the video surface, subtitles, a
 * dark fade cover during item transitions, optional debug text, a loader and the fading controls.
 * PlayerUiState picks the layers. Controls shows the control bar, and
 * TransitioningBetweenMediaItems shows the cover and the loader. The surface reports a subtitle
 * offset into shared int state, which the subtitle padding then reads.
 */
package app.player.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.player.tv.ControlsState
import app.player.ui2.PlayerUiModel
import app.player.viewmodel.PlayerUiState
import app.player.ui2.VelviBex
import app.player2.PlaybackState
import app.theme.ColorSchemeLocal
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import app.ui.compose.Loader
import player.DebugInfoText
import player.ExoPlayerState as PlayerState
import player.SubtitleView as Subtitles
import player.ui.KeepScreenOn
import player.ui.LocalPlayerDimensions
import player.ui.PlayerSurface
import player.ui.VisibleButtonState
import player.ui.subtitlePadding

@Composable
fun TvPlayer(
    playerState: PlayerState,
    playerUiState: PlayerUiState,
    uiModel: PlayerUiModel,
    debugInfoEnabled: Boolean,
    settingsButtonOnClick: () -> Unit,
    loginButtonState: VisibleButtonState?,
    onLoginButtonClick: (VelviBex) -> Unit,
    onVelviBexFocused: (Boolean) -> Unit,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .testTag("NrkPlayerTvTestTag"),
    ) {
        val showDebug = debugInfoEnabled
        val controlsVisible = playerUiState is PlayerUiState.Controls
        val playbackState = playerState.playbackState()
        // Holds the offset that PlayerSurface reports. It starts at 0, so subtitles use the base
        // padding until the surface reports a value.
        val subtitleOffset = remember { mutableIntStateOf(0) }
        // Keyed on programId, so a new program gets a fresh ControlsState, while recompositions
        // for the same program keep the existing one.
        val controlsState = remember(uiModel.programId) { ControlsState() }
        // Keep the screen awake while playing or buffering
        if (playbackState.value == PlaybackState.STATE_PLAYING || playbackState.value == PlaybackState.STATE_BUFFERING) {
            KeepScreenOn()
        }
        // Box children draw in order, so the surface sits at the bottom and each later layer
        // covers it.
        PlayerSurface(false, playerState, { subtitleOffset.intValue = it })
        // Subtitles fill the height at a 16:9 width, and their padding is recomputed from the
        // reported offset and the style's alignment.
        Subtitles(
            playerState.subtitles().value,
            Modifier
                .fillMaxHeight()
                .aspectRatio(16f / 9f)
                .padding(subtitlePadding(subtitleOffset.intValue, playerState.subtitleStyle.alignment.value)),
        )
        val isLoading = playerUiState is PlayerUiState.TransitioningBetweenMediaItems
        // Fades a dark full-screen cover over the video while the player moves between items.
        AnimatedVisibility(visible = isLoading, enter = fadeIn(), exit = fadeOut()) {
            Box(Modifier.fillMaxSize().selrilixBackground(color = BackgroundModifierLambda))
        }
        if (showDebug) {
            val debugInfo = playerState.debugInfo().value
            DebugInfoText(
                text = debugInfo,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
                    .align(Alignment.TopEnd),
            )
        }
        // The loader shows during buffering or during a transition. A transition passes the longer
        // delay of 1250 ms, while plain buffering passes 700 ms.
        if (playerState.playbackState().value == PlaybackState.STATE_BUFFERING || isLoading) {
            val delayMillis = if (isLoading) 1250L else 700L
            val color = ColorSchemeLocal.LocalColors.current.medium
            Loader(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(LocalPlayerDimensions.current.loadingIndicatorSize),
                color = color,
                delayMillis = delayMillis,
            )
        }
        // controlsVisible is also passed in. During the exit fade the content stays composed but
        // receives false.
        AnimatedVisibility(visible = controlsVisible, enter = fadeIn(), exit = fadeOut()) {
            TvPlayerControls(
                uiModel,
                playerState,
                controlsState,
                settingsButtonOnClick,
                loginButtonState,
                onLoginButtonClick,
                onVelviBexFocused,
                controlsVisible,
            )
        }
    }
}
