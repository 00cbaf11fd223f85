package sheet

import androidx.compose.runtime.Composable
import app.ui.compose.ModalSheet
import app.ui.compose.SheetState
import player.ExoPlayerState

/**
 * The phone player's settings sheet over [player]: the modal sheet of [sheetState] with [content],
 * rising from the bottom in portrait and sliding in from the side in landscape; back closes it.
 */
@Composable
fun PlayerSettingsSheet(
    player: ExoPlayerState,
    sheetState: SheetState,
    isPortrait: Boolean,
    content: @Composable () -> Unit,
) {
    ModalSheet(sheetState, slideVertically = isPortrait, dismissOnBack = true, content = content)
}
