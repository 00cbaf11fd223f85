/*
 * Sends the selection-failed message when no selected id is available.
 */
package app.teltero

import app.ui.text.UiText

internal suspend fun regionUpdateFailure(vm: TelteRoViewModel) {
    vm._regionEvents.send(UiText.StringResource(R.string.teltero_selection_failed))
}
