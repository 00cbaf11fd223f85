/*
 * Maps remote and media keys to playback actions. The listed media keys are always consumed and
 * act only on key-up, so one press triggers one action. Center is consumed only in the Nothing
 * state and Back only in the Controls state; every other key is left unconsumed.
 */
package app.player.controls

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import player.ExoPlayerState
import app.player.viewmodel.PlayerUiState
import app.player.viewmodel.PlayerViewModel

internal class PlayerKeyHandler(
    private val actions: ExoPlayerState,
    private val playerState: PlayerUiState,
    private val viewModel: PlayerViewModel
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val key = keyEvent.key
        // Actions fire on key-up only, while the matching key-down is still consumed so it does
        // not reach other handlers.
        val isUp = keyEvent.type == KeyEventType.KeyUp
        if (key == Key.MediaPlayPause) {
            if (isUp) {
                actions.togglePlayPause()
            }
            return true
        }
        if (key == Key.MediaPlay) {
            if (isUp) {
                actions.onPlayRequested(true)
            }
            return true
        }
        if (key == Key.MediaPause || key == Key.MediaStop) {
            if (isUp) {
                actions.onPauseRequested(true)
            }
            return true
        }
        // Consumed without any action
        if (key == Key.MediaRewind || key == Key.MediaFastForward) {
            return true
        }
        // Center toggles playback only when no overlay is shown; in any other state it returns
        // false and is left to other handlers.
        if (key == Key.DirectionCenter) {
            if (playerState is PlayerUiState.Nothing) {
                if (isUp) { actions.togglePlayPause() }
                return true
            }
            return false
        }
        // Back is handled here only while the controls are shown, and then calls onBack on key-up.
        if (key == Key.Back) {
            if (playerState is PlayerUiState.Controls) {
                if (isUp) { viewModel.onBack() }
                return true
            }
            return false
        }
        return false
    }
}
