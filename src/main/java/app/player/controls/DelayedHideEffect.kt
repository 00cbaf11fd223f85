/*
 * Hides the sheet, first waiting 300 ms if the chosen option asks for a delay before closing.
 */
package app.player.controls

import app.player2.PlayerSettingOptionUiModel
import app.ui.compose.SheetState
import kotlinx.coroutines.delay

internal suspend fun DelayedHideEffect(option: PlayerSettingOptionUiModel, controller: SheetState) {
    if (option.delayBeforeClosingSheet) {
        delay(300)
    }
    controller.setVisible(false)
}
