/*
 * While the sheet is visible, sets the flag and requests a pause. Once the sheet is hidden with
 * the flag set, requests play. The flag is never cleared here, so each call in that state requests
 * play again.
 */
package player.ui

import androidx.compose.runtime.MutableState
import app.ui.compose.SheetState
import player.ExoPlayerState

fun PlayerBottomSheetShowEffect(
    playerState: SheetState,
    controller: ExoPlayerState,
    visibleState: MutableState<Boolean>,
) {
    if (playerState.isVisible()) {
        visibleState.value = true
        controller.onPauseRequested(false)
    } else if (visibleState.value) {
        controller.onPlayRequested(false)
    }
}
