/*
 * Key listener that switches the player to its controls state and shows the controls for any key
 * other than Back.
 */
package app.player.controls

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import app.player.viewmodel.PlayerUiState
import app.player.viewmodel.PlayerViewModel

internal class KeyDismissHandler(
    private val viewModel: PlayerViewModel
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.key != Key.Back) {
            viewModel.uiStateFlow.value = PlayerUiState.Controls
            viewModel.showControls()
        }
        // Always returns false, so the key is left unconsumed for other handlers, even after the
        // controls are shown.
        return false
    }
}
