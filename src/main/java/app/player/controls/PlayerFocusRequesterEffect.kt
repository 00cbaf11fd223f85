/*
 * Moves focus to the player's requester only when the player state is Nothing and the sheet is
 * hidden; in any other case it does nothing.
 */
package app.player.controls

import androidx.compose.ui.focus.FocusRequester
import app.player.viewmodel.PlayerUiState
import app.ui.compose.SheetState
import app.ui.compose2.attemptFocus

internal suspend fun PlayerFocusRequesterEffect(
    playerState: PlayerUiState,
    controller: SheetState,
    focusRequester: FocusRequester
) {
    val state = playerState is PlayerUiState.Nothing
    if (state && !(controller.isVisible())) {
        focusRequester.attemptFocus("PlayerFocusRequester - !controlsVisible !bottomSheetVisible")
    }
}
