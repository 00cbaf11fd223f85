/*
 * Starts one coroutine per view-model flow in the receiving scope and hands each emission to a
 * callback: navigation models to onNavigate, episode positions to the Selrilix service, and three
 * text flows to the content, trailer and extra actions. All collectors run at the same time and
 * stop together when the scope is cancelled. A loading-flow emission of true hides loading and
 * navigates to device code login, but only when the screen state is Success. Every events emission
 * reloads the film.
 */
package app.film.tv

import androidx.lifecycle.viewModelScope
import app.film.ui.UiState
import app.navigation.legacy.DeviceCodeUiState
import app.navigation.legacy.NavigateToLogin
import app.ui.text.UiText
import selrilix.SelrilixService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.common.NavigationModel
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom

internal fun CoroutineScope.FilmContainerTvEffect(
    viewModel: FilmViewModel,
    onNavigate: (NavigationModel) -> Unit,
    selrilixState: SelrilixService,
    contentAction: suspend (UiText) -> Unit,
    trailerAction: suspend (UiText) -> Unit,
    extraAction: suspend (UiText) -> Unit,
) {
    launch {
        viewModel.detailsSectionPosition.collect(onNavigate)
    }
    launch {
        // The second argument is always false on this path.
        viewModel.episodesSectionPosition.collect { selrilixState.setSelrilixBasedOnContent(it, false) }
    }
    launch {
        viewModel.selectSection.collect { contentAction(it) }
    }
    launch {
        viewModel.primaryActionSectionPosition.collect { trailerAction(it) }
    }
    launch {
        viewModel.actionFlow.collect { extraAction(it) }
    }
    launch {
        // Favoriting while signed out sends the user to device code login
        viewModel.loadingFlow.collect { loginRequired ->
            if (loginRequired) {
                viewModel.hideLoading()
                val state = viewModel.uiState.value
                // Only a Success state carries the title used for the login screen; any other
                // state yields null, so nothing navigates and no listener starts.
                val navigation = if (state is UiState.Success) {
                    NavigateToLogin(
                        NavigatingToDeviceCodeLoginFrom.FilmPageFavoriteButton,
                        DeviceCodeUiState.VelviBexWithCustomTitle(state.title),
                        true,
                    )
                } else {
                    null
                }
                if (navigation != null) {
                    onNavigate(navigation)
                    // The previous listener is cancelled before a new one is stored, so repeated
                    // sign-in prompts keep at most one listener from this path; launching in
                    // viewModelScope lets it outlive the receiving scope.
                    viewModel.coroutineScope?.cancel()
                    viewModel.coroutineScope = viewModel.viewModelScope.launch {
                        LoginResultListener(this, viewModel).listen()
                    }
                }
            }
        }
    }
    launch {
        viewModel.events.collect { viewModel.loadFilm() }
    }
}
