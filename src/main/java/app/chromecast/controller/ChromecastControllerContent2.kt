package app.chromecast.controller

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import app.player.tv.PlayerSettingsSheet as PlayerSettingsScreen
import app.ui.compose.SheetState

@Composable
internal fun ChromecastControllerContent(
    state: ChromecastControllerUiModel,
    sheetState: SheetState,
    scope: CoroutineScope,
    deviceHasTv: Boolean
) {
    // The callbacks are remembered per sheet and scope, so recomposition reuses the same
    // instances.
    PlayerSettingsScreen(
        uiModel = state.subtitleSettings,
        closeButtonOnClick = remember(sheetState) { HideControllerReference(sheetState) },
        onSettingSelected = remember(sheetState) { HideControllerReference(sheetState) },
        expanded = deviceHasTv
    )
}
