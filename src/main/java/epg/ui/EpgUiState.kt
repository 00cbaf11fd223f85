/*
 * The three states the EPG screen can render: loading, an error with its model, or a loaded
 * channel list.
 */
package epg.ui

import app.error.ui.ErrorUiModel
import kotlinx.collections.immutable.ImmutableList

internal sealed interface EpgUiState
{
    data object Loading: EpgUiState

    data class Error(val errorUiModel: ErrorUiModel): EpgUiState

    data class Success(val channels: ImmutableList<SimpleChannelEpgItemUiModel>): EpgUiState
}
