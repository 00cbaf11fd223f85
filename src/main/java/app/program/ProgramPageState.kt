package app.program

import app.error.ui.ErrorUiModel
import playability.PlayabilityState
import ui.episode.ProgramUiModel

/**
 * UI state of the program page; Loading is the only state without data.
 */
sealed class ProgramPageState {
    data class Success(val programPage: ProgramUiModel) : ProgramPageState()
    data class Error(val errorUiModel: ErrorUiModel) : ProgramPageState()
    /**
     * toastMessage is nullable, so consumers must handle an Unsafe state with no message.
     */
    data class Unsafe(val toastMessage: String?) : ProgramPageState()
    data object Loading : ProgramPageState()

    /** Pairs the state with the given playability, copying the state first if it is a success. */
    fun withPlayability(playability: PlayabilityState): Pair<ProgramPageState, PlayabilityState> {
        return when (this) {
            is Success -> Pair(this.copy(), playability)
            else -> Pair(this, playability)
        }
    }
}
