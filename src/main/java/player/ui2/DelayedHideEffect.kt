/*
 * Hides the modal sheet, pausing 300 ms first only when the option is selected.
 */
package player.ui2

import app.ui.compose.SheetState
import app.player2.PlayerSettingOptionUiModel
import kotlinx.coroutines.delay

internal class DelayedHideEffect(private val optionUiModel: PlayerSettingOptionUiModel, private val modalSheetState: SheetState) {
    suspend operator fun invoke() {
        if (optionUiModel.isSelected) {
            delay(timeMillis = 300L)
        }
        modalSheetState.setVisible(value = false)
    }
}
