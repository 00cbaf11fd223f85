/*
 * Turns each film-screen UI action into either a direct view model call or a one-off event pushed
 * with tryEmit onto one of the view model's shared flows. Favourite, retry and sheet dismissal are
 * handled in the view model. NavigationItemChanged and ScrollStateChanged do nothing.
 */
package app.film.ui2

import androidx.lifecycle.viewModelScope
import app.film.ui.UiEvent as FilmUiAction
import app.film.ui.UiState
import kotlinx.coroutines.launch

class FilmActionDispatcher(private val viewModel: FilmViewModel) : (FilmUiAction) -> Unit {
    override fun invoke(action: FilmUiAction) {
        when (action) {
            is FilmUiAction.PlayClicked -> {
                // Play, recommendation and Navigate actions all share one navigation flow; Play
                // takes the player model from its primary action.
                viewModel.navigationEvents.tryEmit(action.primaryAction.playerNavigationModel)
            }
            is FilmUiAction.FavoriteClicked -> {
                viewModel.toggleFavorite()
            }
            is FilmUiAction.LoginClicked -> {
                viewModel.loginEvents.tryEmit(Unit)
                // The login event goes out first, then the teaser closes, so the sheet is gone
                // whatever the login result.
                viewModel.dismissLoginSheet()
            }
            is FilmUiAction.DismissLoginSheet -> {
                viewModel.dismissLoginSheet()
            }
            is FilmUiAction.RetryClicked -> {
                viewModel.loadFilm()
            }
            is FilmUiAction.ShareFilm -> {
                (viewModel.uiState.value as? UiState.Success)?.let { state ->
                    state.filmTop.shareLink?.let {
                        // Only a Success state whose film has a share link emits, as a title and
                        // link pair; any other tap is dropped.
                        viewModel.shareEvents.tryEmit(state.title to it)
                    }
                }
            }
            FilmUiAction.BackClicked -> {
                viewModel.backEvents.tryEmit(Unit)
            }
            is FilmUiAction.RecommendationClicked -> {
                viewModel.navigationEvents.tryEmit(action.recommendation.navigationModel)
            }
            is FilmUiAction.NavigationItemChanged -> {
                // no-op
            }
            is FilmUiAction.Impression -> {
                viewModel.snowplowEventTracker.trackImpression(action.snowplowPlug, viewModel.viewModelScope)
            }
            is FilmUiAction.Navigate -> {
                viewModel.navigationEvents.tryEmit(action.navigationModel)
            }
            is FilmUiAction.ToastRequested -> {
                val message = action.message
                if (message != null) {
                    // A null message is ignored; otherwise the suspending send runs in
                    // viewModelScope.
                    viewModel.viewModelScope.launch {
                        HandleActionCoroutine(viewModel, message).run(this)
                    }
                }
            }
            is FilmUiAction.LoadSelrilix -> {
                viewModel.selrilixEvents.tryEmit(action.selrilixIdentifier)
            }
            is FilmUiAction.ScrollStateChanged -> {
                // no-op
            }
        }
    }
}
