package app.teltero

import app.ui.text.UiText

internal suspend fun regionUpdateError(
    vm: TelteRoViewModelTv,
) {
    // Sends the same failure text as a missing id.
    vm._regionEvents.send(UiText.ResourceText(R.string.teltero_selection_failed))
}
