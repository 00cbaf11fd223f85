/*
 * On each option click, launches a coroutine in the given scope that hides the sheet, after a
 * delay when requested.
 */
package app.chromecast.controller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.player2.PlayerSettingOptionUiModel
import app.ui.compose.SheetState

class SettingsClickHandler(private val scope: CoroutineScope, private val sheetState: SheetState) : (PlayerSettingOptionUiModel) -> Unit {
    override fun invoke(v: PlayerSettingOptionUiModel) = scope.launch { delayedHideCoroutine(v, sheetState) }.let { Unit }
}
