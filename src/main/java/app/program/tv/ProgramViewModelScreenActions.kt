package app.program.tv

import kotlinx.coroutines.flow.filterNotNull
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import program.ui.state.UiState
import selrilix.SelrilixService

/**
 * Applies the Selrilix colours of each page the view model loads; suspends while the caller's
 * scope is active, so the colours only follow the page while it is collected.
 */
internal suspend fun ProgramViewModel.observeColors(selrilixService: SelrilixService) {
    _favouriteLink.filterNotNull().collect(SimpleLinkCollector(selrilixService))
}

/**
 * Loads the page for the program the screen was opened with, at the seek time it was opened with.
 * Called on every resume, so progress and favourite state are fresh after returning to the page.
 */
internal fun ProgramViewModel.onProgramPageShown(navigationModel: ProgramNavigationModel) {
    getProgramPage(
        programId = navigationModel.programId.id,
        playbackPosition = navigationModel.seekTime,
    )
}

/**
 * Shows the loader again and reloads the page after an error.
 */
internal fun ProgramViewModel.onRetry(navigationModel: ProgramNavigationModel) {
    _uiState.value = UiState.Loading
    onProgramPageShown(navigationModel)
}
