/*
 * Sends the selection-failed message as a region event.
 */
package app.teltero

import app.ui.text.UiText

internal suspend fun regionUpdateError(
    vm: TelteRoViewModel,
) {
    vm._regionEvents.send(UiText.StringResource(R.string.teltero_selection_failed))
}
