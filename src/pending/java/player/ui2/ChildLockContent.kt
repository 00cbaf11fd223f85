/*
 * Renders one state of the player's controller layer: a child-lock overlay when the lock is on,
 * otherwise the full controls with toolbar, center buttons and seek bar. In the unlocked branch, a
 * PlayerSeekBarMobileState is kept per playback state and refreshed from the UI model on each
 * recomposition. Its scrubbing flag drives both the fade of the center buttons and the
 * onChildLockChanged callback. The lock button's visibility comes from a flow on the
 * ChildLockController, collected as Compose state.
 */
package player.ui2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import org.koin.compose.koinInject
import player.components.LocalPlayerDimensions
import player.ui.VisibleButtonState
import app.player.viewmodel.PreviewImageProvider
import player.ExoPlayerState
import app.player2.ChildLockController
import app.player.compose.FullscreenToolbar
import app.player.ui2.PlayerUiModel
import theme.dpToPx

@Composable
fun AnimatedContentScope.ChildLockContent(
    childLockEnabled: Boolean,
    viewModel: ChildLockController,
    onChildLockChanged: (Boolean) -> Unit,
    playbackViewModel: ExoPlayerState,
    playerUiModel: PlayerUiModel,
    buttonState: VisibleButtonState,
    subtitlesButtonOnClick: () -> Unit,
    isEnabled: Boolean,
    modifier: Modifier,
    onStartValleLin: () -> Unit,
    onSeekBack: () -> Unit,
    showLoader: Boolean
) {
    // The branch follows the childLockEnabled parameter rather than reading the controller, so
    // each layout keeps drawing the value it was created for.
    if (childLockEnabled) {
        // Only the bottom controller padding is applied, so the overlay sits as far from the
        // bottom edge as the seek bar does in the padded unlocked box.
        ChildLockOverlay(
            viewModel::onChildLockOpened,
            onChildLockChanged,
            viewModel.playStartupAnimation,
            viewModel::onStartupAnimationFinished,
            Modifier.padding(bottom = LocalPlayerDimensions.current.controllerPadding.calculateBottomPadding())
        )
    } else {
        Box(Modifier.fillMaxWidth(1.0f).padding(LocalPlayerDimensions.current.controllerPadding)) {
            // The thumb size reaches the seek bar state in pixels, converted from dp by dpToPx.
            val seekBarPx = dpToPx(LocalPlayerDimensions.current.seekBar.thumbSize)
            val coroutineScope = rememberCoroutineScope()
            val previewImageProvider = koinInject<PreviewImageProvider>()
            // Keyed on playbackViewModel: a new player state rebuilds the seek bar state, while
            // the same one keeps it, with the scope and preview provider captured at creation.
            val seekBarState = remember(playbackViewModel) {
                PlayerSeekBarMobileState(playbackViewModel, seekBarPx, coroutineScope, previewImageProvider)
            }
            // Called in the composition body, so every recomposition pushes the latest
            // PlayerUiModel into the remembered state.
            seekBarState.update(playerUiModel)
            val isScrubbing = seekBarState.isScrubbing
            // Runs once on first composition with the initial scrubbing value, then again each
            // time that value changes, reporting it through onChildLockChanged.
            LaunchedEffect(isScrubbing) {
                onChildLockChanged(seekBarState.isScrubbing)
            }
            // The flow is created once by remember, so collectAsState does not resubscribe on
            // recomposition; false is used until the first emission.
            val lockButtonVisible by remember { viewModel.isLockButtonVisible() }.collectAsState(false)
            val lockButtonState = VisibleButtonState(viewModel::onLockButtonClicked, lockButtonVisible)
            FullscreenToolbar(
                lockButtonState,
                buttonState,
                subtitlesButtonOnClick,
                playerUiModel.subtitlesAvailable,
                playerUiModel.title,
                playerUiModel.subtitle,
                isEnabled,
                Modifier.align(Alignment.TopStart)
            )
            // Center buttons fade out over 150 ms while the user scrubs and fade back in
            // afterwards; the caller's modifier and test tag go on this wrapper.
            AnimatedVisibility(
                visible = !seekBarState.isScrubbing,
                modifier = modifier.testTag("PlayerButtonsWrapperTestTag"),
                enter = fadeIn(tween(150)),
                exit = fadeOut(tween(150))
            ) {
                PlayerCenterButtons(onSeekBack, playbackViewModel, showLoader, seekBarState)
            }
            // The seek bar stays visible during scrubbing, pinned to the bottom-start corner of
            // the padded box.
            PlayerSeekBarMobile(seekBarState, onStartValleLin, Modifier.align(Alignment.BottomStart))
        }
    }
}
