/*
 * Lays out the player screen inside a Box scope: the video surface in the center, subtitles in a
 * 16:9 band at the top, a casting indicator, optional player messages and the controls layer. The
 * surface reports the controls' height into a shared int state, and that height sizes the subtitle
 * padding. The view model receives touches, taps, interaction changes and the controls timeout
 * through remembered function objects.
 */
package player.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose4.PinchToZoomState
import app.compose4.ZoomState
import app.design.localizedString
import player.ui.VisibleButtonState
import app.player.viewmodel.PlayerUiState
import app.player.viewmodel.PlayerViewModel
import app.player2.ChildLockController
import app.player2.FullscreenHelper
import app.player2.PlaybackState
import app.player.ui2.PlayerUiModel
import app.ui.layout.shouldHideControls
import app.ui.modifier.pinchToZoom
import player.PlayerControl
import player.PlayerMessage
import player.ui.ControlsTimeoutEffect
import player.ui.KeepScreenOn
import player.ui.PlayerSeekBarState
import player.ui.PlayerSurface
import player.ui.rememberSubtitlePadding

class PlayerScreenContent(
    private val controller: PlayerControl,
    private val lockController: ChildLockController,
    private val viewModel: PlayerViewModel,
    private val layoutMode: Boolean,
    private val castState: PlayerUiState,
    private val uiState: PlayerUiModel,
    private val fullscreenHandler: FullscreenHelper,
    private val playerLayout: VisibleButtonState,
    private val seekBarState: PlayerSeekBarState,
    private val onBack: () -> Unit,
    private val onExit: () -> Unit,
    private val fullscreen: Boolean,
) {
    /**
     * Opts in to the experimental API because the controls layer uses pointerInteropFilter to pass
     * raw motion events to the view model.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(scope: BoxScope, pinchToZoomState: PinchToZoomState) {
        with(scope) {
            // Delegated state, so the keep-screen-on check below is re-read whenever playback
            // changes.
            val playbackState by controller.rememberPlaybackState()
            // Height of the controls, reported by the player surface and used to place the subtitles
            val controlsHeight = remember { mutableIntStateOf(0) }

            // Keyed on the lock state, so the effect restarts each time the lock flips; while
            // locked it waits for any pinch zoom to settle.
            LaunchedEffect(lockController.isLocked()) {
                PlayerViewCollector(lockController, pinchToZoomState)
            }

            // KeepScreenOn is composed only while playing or buffering and is absent in every
            // other state.
            if (playbackState == PlaybackState.STATE_PLAYING || playbackState == PlaybackState.STATE_BUFFERING) {
                KeepScreenOn()
            }

            // Remembered per view model, so the timeout effect gets the same callback instance
            // across recompositions.
            val clearUiState = remember(viewModel) { ClearUiStateReference(viewModel) }
            ControlsTimeoutEffect(clearUiState)

            // The height callback writes into controlsHeight, which the subtitle padding reads.
            // pinchToZoom receives the same zoom state that the lock effect waits on.
            PlayerSurface(
                layoutMode,
                controller,
                { height: Int -> controlsHeight.intValue = height },
                Modifier.align(Alignment.Center).pinchToZoom { pinchToZoomState },
            )

            // Subtitles show only while the controller reports no error, and both fades take 100
            // ms.
            val subtitlesVisible = controller.error.value == null
            val enter = fadeIn(tween(100))
            val exit = fadeOut(tween(100))
            // A full-width 16:9 band pinned to the top start, so subtitles are laid out in that
            // band rather than over the whole screen.
            val subtitlesModifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).align(Alignment.TopStart)
            // No extra subtitle padding while the video is zoomed
            val subtitlesPadding =
                if (pinchToZoomState.zoomState !is ZoomState.Zoomed && pinchToZoomState.zoomState !is ZoomState.Zooming) {
                    // Reading controlsHeight here re-runs this call whenever the surface reports a
                    // new height, so the padding follows the controls.
                    rememberSubtitlePadding(controlsHeight.intValue, controller.subtitleStyle.alignment.value)
                } else {
                    PaddingValues(0.dp)
                }
            AnimatedVisibility(
                visible = subtitlesVisible,
                modifier = subtitlesModifier.padding(subtitlesPadding),
                enter = enter,
                exit = exit,
            ) {
                PlayheadVisibilityContent(controller)(this)
            }

            AnimatedVisibility(
                visible = castState is PlayerUiState.Casting,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                CastingIndicator()
            }

            // Player messages are gated on uiState.showChaptersButton and drawn at the top end
            // with 12 dp padding.
            if (uiState.showChaptersButton) {
                val message = controller.rememberMessage().value
                PlayerMessage(message, Modifier.fillMaxSize().padding(12.dp).align(Alignment.TopEnd))
            }

            // When shouldHideControls is true, nothing below is composed, including the label and
            // the remembered callbacks.
            if (!shouldHideControls()) {
                Box {
                    // Content description for the controls layer, chosen from two string resources
                    // by layoutMode.
                    val label = if (layoutMode) {
                        localizedString(2131886109)
                    } else {
                        localizedString(2131886108)
                    }
                    // Both callbacks are remembered per receiver, so the controls layer keeps the
                    // same instances until the fullscreen helper or view model changes.
                    val onFullscreenClick = remember(fullscreenHandler) { FullscreenClickReference(fullscreenHandler) }
                    val onUserInteracting = remember(viewModel) { InteractionReference(viewModel) }

                    // Each raw motion event goes to viewModel.onTouchEvent through
                    // pointerInteropFilter, and a tap toggles the controls with no visual
                    // indication. The layer fills the height and carries the test tag and the
                    // chosen label.
                    PlayerControlsLayer(
                        controller,
                        castState,
                        layoutMode,
                        playerLayout,
                        seekBarState,
                        onBack,
                        onFullscreenClick,
                        onUserInteracting,
                        onExit,
                        fullscreen,
                        lockController,
                        Modifier
                            .pointerInteropFilter { event -> viewModel.onTouchEvent(event) }
                            .clickable(interactionSource = null, indication = null) { viewModel.toggleControls() }
                            .fillMaxHeight()
                            .testTag("PlayerControlsTestTag")
                            .semantics { contentDescription = label },
                    )
                }
            }
        }
    }
}
