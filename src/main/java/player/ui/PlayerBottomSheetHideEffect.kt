/*
 * Hides the sheet only when it reports visible and the visible flag is also true.
 */
package player.ui

import androidx.compose.runtime.MutableState
import app.ui.compose.SheetState

fun PlayerBottomSheetHideEffect(
    playerState: SheetState,
    visibleState: MutableState<Boolean>,
) {
    if (visibleState.value && playerState.isVisible()) {
        playerState.setVisible(false)
    }
}
