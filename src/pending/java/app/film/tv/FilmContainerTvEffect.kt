package app.film.tv

import androidx.lifecycle.viewModelScope
import app.film.ui.UiState
import app.navigation.legacy.LoginDestination
import app.navigation.legacy.NavigateToLogin
import app.ui.text.UiText
import selrilix.SelrilixService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.BaseNavigationModelLegacy
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom

/**
 * Starts one child coroutine per view-model stream in the receiver scope, so all collectors stop
 * together when that scope is cancelled.
 */
internal fun CoroutineScope.FilmContainerTvEffect(
    viewModel: FilmViewModel,
    onNavigate: (BaseNavigationModelLegacy) -> Unit,
    selrilixState: SelrilixService,
    contentAction: suspend (UiText) -> Unit,
    trailerAction: suspend (UiText) -> Unit,
    extraAction: suspend (UiText) -> Unit,
) {
    launch {
        viewModel.navigationEvents.collect(onNavigate)
    }
    launch {
        viewModel.selrilixIdentifier.collect { selrilixState.setSelrilixBasedOnContent(it, false) }
    }
    launch {
        viewModel.contentMessages.collect { contentAction(it) }
    }
    launch {
        viewModel.trailerMessages.collect { trailerAction(it) }
    }
    launch {
        viewModel.myContentMessages.collect { extraAction(it) }
    }
    launch {
        // Favoriting while signed out sends the user to device code login
        viewModel.favoriteLoginRequest.state.collect { loginRequired ->
            if (loginRequired) {
                // Consumed before navigating so the same true value is not acted on again if the
                // state is collected anew.
                viewModel.consumeFavoriteLoginRequest()
                val state = viewModel.uiState.state.value
                // Login is offered only once the film has loaded, since the return destination
                // needs the film; otherwise the request is dropped.
                val navigation = if (state is UiState.Success) {
                    NavigateToLogin(
                        NavigatingToDeviceCodeLoginFrom.FilmPageFavoriteButton,
                        LoginDestination.Film(state.film),
                        true,
                    )
                } else {
                    null
                }
                if (navigation != null) {
                    onNavigate(navigation)
                    // Only one return-from-login wait runs at a time; a repeated request replaces
                    // the earlier job.
                    viewModel.loginReturnJob?.cancel()
                    // Runs in the view model's scope so it outlives this effect scope while the
                    // login screen is shown.
                    viewModel.loginReturnJob = viewModel.viewModelScope.launch {
                        viewModel.onReturnFromLogin()
                    }
                }
            }
        }
    }
    launch {
        viewModel.refreshEvents.collect { viewModel.refresh() }
    }
}
