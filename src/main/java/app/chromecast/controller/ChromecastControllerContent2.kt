/*
 * Shows the player settings screen for the cast controller's subtitle settings. Both the close
 * button and a chosen option end by hiding the bottom sheet.
 */
package app.chromecast.controller

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import player.PlayerSettingsContent as PlayerSettingsScreen
import app.ui.compose.SheetState

@Composable
internal fun ChromecastControllerContent(
    state: ChromecastControllerUiModel,
    sheetState: SheetState,
    scope: CoroutineScope,
    deviceHasTv: Boolean
) {
    // Both handlers are remembered per sheetState, so they are rebuilt only when a different
    // SheetState arrives. The expanded layout follows deviceHasTv.
    PlayerSettingsScreen(
        playerSettingsUiModel = state.subtitleSettings,
        closeButtonOnClick = remember(sheetState) { HideControllerReference(sheetState) },
        // The chosen option is applied, then the sheet hides.
        onSettingSelected = remember(sheetState) { HideControllerReference(sheetState) }.let { hide -> { option -> option.onSelected(); hide() } },
        expanded = deviceHasTv
    )
}
