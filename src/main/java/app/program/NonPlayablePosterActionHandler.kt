/*
 * Forwards a poster click action to the playability view model, together with the player
 * navigation model of the currently shown program.
 */
package app.program

import playability.PosterUiModel.PlayabilityAction
import playability.handleClick

internal class NonPlayablePosterActionHandler(private val fragment: ProgramPageFragment) {

    suspend operator fun invoke(value: PlayabilityAction?) {
        val uiState = fragment.programViewModel.uiState.value
        // Clicks that arrive in any other page state are ignored, because only Success carries a
        // program page.
        if (uiState is ProgramPageState.Success) {
            fragment.playabilityViewModel.handleClick(
                posterAction = value,
                navModel = uiState.programPage.playerNavigationModel
            )
        }
    }
}
