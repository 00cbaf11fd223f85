/*
 * Builds the region list from the repository's regions and the region id stored in the login
 * session, then publishes it as Success in the view model's state flow. The view model's init runs
 * it on its IO dispatcher.
 */
package app.teltero

import app.login.telteRoId
import app.teltero.TelteRoUiState.TelteRoListState.Success
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.update

/**
 * Loads the news regions and marks the one chosen by the user as preferred.
 * Inactive regions are left out unless they are the preferred one.
 */
internal suspend fun regionLoad(vm: TelteRoViewModel) {
    // An exception from the fetch propagates out of update, so the state is left unchanged.
    vm._uiState.update { oldState ->
        val newsRegions = vm.telteRoRepository.getNewsRegions()
        // A region counts as preferred only when its id equals this session id. If no region
        // matches, none is marked.
        val selectedRegionId = vm.loginRepository.session.telteRoId()
        val regionUiModels =
            newsRegions.regions.map { region ->
                TelteRoUiModel(
                    displayValue = region.name,
                    regionId = region.id,
                    toastSuccessDescription = region.info.description,
                    isCurrentlyPreferredRegion = selectedRegionId == region.id,
                    channelId = region.info.channelId,
                    inactive = region.inactive
                )
            }

        // Example: A (active), B (inactive, preferred) and C (inactive) give [A, B], and the
        // source order is kept.
        val filteredRegions = persistentListOf<TelteRoUiModel>().builder().apply {
            regionUiModels.forEach { reg ->
                if (reg.isCurrentlyPreferredRegion || !reg.inactive) {
                    add(reg)
                }
            }
        }.build()

        // Only the list state changes, and showCenterLoader keeps its previous value.
        oldState.copy(
            telteRoListState = Success(filteredRegions)
        )
    }
}
