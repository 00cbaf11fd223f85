/*
 * Screen state that pairs a center-loader flag with a region list, which stays Loading until a
 * Success carries the regions.
 */
package app.teltero

import kotlinx.collections.immutable.ImmutableList

data class TelteRoUiState(
    val showCenterLoader: Boolean,
    val telteRoListState: TelteRoListState,
) {
    sealed interface TelteRoListState {
        data object Loading : TelteRoListState

        data class Success(
            val regions: ImmutableList<TelteRoUiModel>,
        ) : TelteRoListState
    }
}
