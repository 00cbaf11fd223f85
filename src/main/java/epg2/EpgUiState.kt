/*
 * Three guide screen states: loading, a list of programme items, or a mapped error.
 */
package epg2

import app.error.ui.ErrorUiModel
import app.epg.LiveEpgProgramItemUiModel

sealed interface EpgUiState {
    data object Loading : EpgUiState
    data class Success(val entries: List<LiveEpgProgramItemUiModel>) : EpgUiState
    data class Error(val errorUiModel: ErrorUiModel) : EpgUiState
}
