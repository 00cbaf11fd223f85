/*
 * Saves the chosen region remotely and locally, refreshes the login state, and then sends the
 * region's success text as an event.
 */
package app.teltero

import app.ui.text.UiText
import kotlinx.coroutines.flow.update
import no.renrolor.tv.core.common.storage.PreferredTelteRo

internal suspend fun regionUpdate(vm: TelteRoViewModel, selectedId: String, telteRo: TelteRoUiModel) {
    vm._uiState.update { it.copy(showCenterLoader = true) }
    vm.loginRepository.loginService.updateTelteRo(selectedId, telteRo.regionId)

    vm.telteRoRepository.savePreferredTelteRo(
        PreferredTelteRo(telteRo.displayValue, telteRo.channelId, telteRo.regionId)
    )

    vm.loginRepository.refreshState()
    // The channel is unbuffered, so send suspends until a collector receives the event.
    vm._regionEvents.send(UiText.DynamicString(telteRo.toastSuccessDescription))
}
