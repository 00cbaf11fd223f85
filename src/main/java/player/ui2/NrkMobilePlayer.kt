package player.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.player.controls.TvPlayer
import app.player.controls.toLoginNavigation
import app.player.interaction.InteractionTracker
import app.player.layout.ControlsAutoHideEffect
import app.player.ui2.PlayerUiModel
import app.player.viewmodel.PlayerUiState
import app.player.viewmodel.PlayerViewModel
import app.ui.modifier.onInteraction
import controls.PlayerControlsConfig
import share.ShareHelper
import androidx.compose.runtime.LaunchedEffect
import org.koin.compose.koinInject
import player.ExoPlayerState
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel

/**
 * The phone player over [player]: the video with its subtitles, loader and controls (the player
 * surface and controls that the TV player draws), which a tap brings up or hides and which hide by
 * themselves after a while; with them a close button ([controlsConfig]'s close, when
 * [showCloseButton]) and a share button. A login offer of the controls navigates through the view
 * model's navigation events, as the screen collects them.
 */
@Composable
fun NrkMobilePlayer(
    viewModel: PlayerViewModel,
    uiState: PlayerUiState,
    onSettingsClick: () -> Unit,
    controlsConfig: PlayerControlsConfig,
    showCloseButton: Boolean,
    titleModel: PlayerUiModel,
    modifier: Modifier,
    player: ExoPlayerState,
    onShare: () -> Unit,
    interactionTracker: InteractionTracker = koinInject(),
    shareHelper: ShareHelper = koinInject(),
) {
    LaunchedEffect(titleModel.programId, titleModel.title) { shareHelper.playing(titleModel.programId, titleModel.title) }
    ControlsAutoHideEffect(viewModel::clearUiStateAfterDelayIfControlsActive, interactionTracker)
    Box(modifier.testTag("NrkMobilePlayerTestTag")) {
        TvPlayer(
            player,
            uiState,
            titleModel,
            false,
            onSettingsClick,
            null,
            { viewModel.navigationEvents.tryEmit(it.toLoginNavigation()) },
            { viewModel.showControls() },
            Modifier
                .fillMaxSize()
                .onInteraction { interactionTracker.onInteraction(it) }
                .pointerInput(viewModel) { detectTapGestures { viewModel.toggleControls() } },
        )
        AnimatedVisibility(
            visible = uiState is PlayerUiState.Controls,
            modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Row {
                IconButton(onClick = onShare) {
                    Icon(Icons.Default.Share, stringResource(R.string.share), tint = Color.White)
                }
                if (showCloseButton) {
                    IconButton(onClick = controlsConfig.onClose) {
                        Icon(Icons.Default.Close, stringResource(R.string.close_description), tint = Color.White)
                    }
                }
            }
        }
    }
}

/** Whether the model plays a channel, in the call form the phone player uses. */
fun PlayerNavigationModel.isChannel(): Boolean = isChannel
