/*
 * Hides the sheet, first waiting 300 ms when the chosen setting asks for a delay.
 */
package app.chromecast.controller

import kotlinx.coroutines.delay
import app.player2.PlayerSettingOptionUiModel
import app.ui.compose.SheetState

internal suspend fun delayedHideCoroutine(setting: PlayerSettingOptionUiModel, sheetState: SheetState) {
    if (setting.delayBeforeClosingSheet) {
        delay(300L)
    }
    sheetState.setVisible(false)
}
