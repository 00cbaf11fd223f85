/*
 * Renders the program page in Compose inside the app theme. It collects the fragment's program and
 * playability view model flows as state and passes them, with the program view model's action
 * handler, to the screen composable.
 */
package app.program

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.callbacks.ProgramPageContent as ProgramPageScreen
import app.mycontent.favorites.FavoriteUiModel
import app.theme.ColorSchemeLocal
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import playability.PlayabilityState

@Composable
fun ProgramPageBody(fragment: ProgramPageFragment) {
    ColorSchemeLocal.ThemedAppContent {
        val programViewModel = fragment.programViewModel
        val playabilityViewModel = fragment.playabilityViewModel
        val pageState by programViewModel.recommendationsState.collectAsState()
        // The favorite status reads as not favorite until the flow emits.
        val favoriteState by programViewModel.favoriteStatusFlow.collectAsState(
            FavoriteUiModel(false),
        )
        val loggedIn by programViewModel.loadingFlow.collectAsState()
        // Page state and playability are combined into one pair so the screen gets both together.
        // A null playability becomes Loading, and both start as Loading before the first emission.
        val combinedState by combine(
            programViewModel.state,
            playabilityViewModel.playabilityState.map { it ?: PlayabilityState.Loading },
            ::Pair,
        ).collectAsState(ProgramPageState.Loading to PlayabilityState.Loading)
        val (uiState, playabilityState) = combinedState
        // Keyed on the view model, the remembered method reference stays the same object across
        // recompositions.
        val uiAction = remember(programViewModel) { programViewModel::handleUiAction }

        ProgramPageScreen(
            programPage = uiState,
            recommendations = pageState,
            playability = playabilityState,
            favorite = favoriteState,
            showLoginTeaser = loggedIn,
            onAction = uiAction,
        )
    }
}
