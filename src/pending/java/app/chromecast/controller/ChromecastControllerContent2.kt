package app.chromecast.controller

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import player.PlayerSettingsScreen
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
        settings = state.subtitleSettings,
        onHide = remember(sheetState) { HideControllerReference(sheetState) },
        onClick = remember(scope, sheetState) { SettingsClickHandler(scope, sheetState) },
        deviceHasTv = deviceHasTv
    )
}
