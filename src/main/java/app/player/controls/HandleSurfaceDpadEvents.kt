package app.player.controls

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import player.ExoPlayerState

/**
 * Dpad handling for a surface drawn over the player controls (the login promotion). While
 * [enabled], left and right seek like the seek bar does and hand focus to the seek bar, down moves
 * focus to the seek bar, and play/pause toggles playback. Other keys, and every key while
 * disabled, are passed on.
 */
fun Modifier.handleSurfaceDpadEvents(
    enabled: Boolean,
    playerState: ExoPlayerState,
    playerSeekBarState: PlayerSeekBarTvState?,
    seekBarFocusRequester: FocusRequester,
): Modifier = onKeyEvent { event ->
    if (!enabled || event.type != KeyEventType.KeyDown) return@onKeyEvent false
    when (event.key) {
        Key.DirectionLeft, Key.DirectionRight -> {
            playerSeekBarState?.seek(event.key == Key.DirectionRight)
            seekBarFocusRequester.requestFocus()
            true
        }
        Key.DirectionDown -> {
            seekBarFocusRequester.requestFocus()
            true
        }
        Key.MediaPlayPause -> {
            playerState.togglePlayPause()
            true
        }
        else -> false
    }
}
