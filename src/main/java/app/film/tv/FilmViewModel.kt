/*
 * TV film screen view model built on the shared film base. It turns each UI event into a send on
 * one of the base's channels, a reload, a favourite toggle, impression tracking or a state update.
 * It also keeps its own scroll focus state and a signal stream that the login listener emits to
 * once a session is logged in.
 */
package app.film.tv

import app.analytics.SnowplowTracker
import androidx.lifecycle.viewModelScope
import app.film.repository.FilmRepository
import app.film.ui.FilmViewModelBase
import app.film.ui.UiEvent
import app.film.ui.UiState
import app.profile.data.ProfileStore
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import series.common.FocusElement
import series.common.FocusState
import series.progress.RecommendationsRepository
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel
import no.renrolor.tv.library.mycontent.FavoriteRepository
import app.ui.text.UiText
import kotlinx.coroutines.flow.update

class FilmViewModel(
    navigationArgs: FilmNavigationModel,
    profileProvider: ProfileStore,
    filmRepository: FilmRepository,
    recommendationsRepository: RecommendationsRepository,
    snowplowTracker: SnowplowTracker,
    favoriteRepository: FavoriteRepository,
) : FilmViewModelBase(
    navigationArgs = navigationArgs,
    profileProvider = profileProvider,
    filmRepository = filmRepository,
    ioDispatcher = Dispatchers.IO,
    recommendationsRepository = recommendationsRepository,
    snowplowTracker = snowplowTracker,
    favoriteRepository = favoriteRepository,
) {
    var coroutineScope: Job? = null
    val profileStore = profileProvider
    private val primaryFocusDefaultPlayButton = FocusElement.PLAY
    /**
     * Starts at the top and is replaced on each ScrollStateChanged event.
     */
    val focusState = MutableStateFlow<FocusState>(FocusState.Top())
    /**
     * Has no replay or buffer: an emit with no collector is dropped, and with collectors it waits
     * until each one has taken the value.
     */
    val events = MutableSharedFlow<Unit>()

    override fun usesGroupedContributors(): Boolean {
        return true
    }

    /** Called on each resume of the loaded screen: asks for the film's Selrilix colours. */
    fun onResume(content: UiState.Success) {
        handleAction(UiEvent.LoadSelrilix(content.filmId))
    }

    /**
     * Navigation-style events use trySend, which returns at once and reports a full or closed
     * channel as a failed result instead of throwing.
     */
    fun handleAction(action: UiEvent) {
        when (action) {
            is UiEvent.Navigate -> detailsSection.trySend(action.navigationModel)
            UiEvent.RetryClicked -> loadFilm()
            UiEvent.FavoriteClicked -> toggleFavorite()
            is UiEvent.RecommendationClicked -> detailsSection.trySend(action.recommendation.navigationModel)
            is UiEvent.PlayClicked -> detailsSection.trySend(action.primaryAction.playerNavigationModel)
            is UiEvent.Impression -> snowplowEventTracker.trackImpression(action.snowplowPlug, viewModelScope)
            is UiEvent.LoadSelrilix -> episodesSection.trySend(action.selrilixIdentifier)
            is UiEvent.ScrollStateChanged -> focusState.value = action.newState
            is UiEvent.ToastRequested -> {
                // Null messages are ignored; otherwise the text is sent from a new coroutine
                // because send may suspend.
                val message = action.message
                if (message != null) {
                    viewModelScope.launch {
                        _selectSection.send(UiText.DynamicString(message))
                    }
                }
            }

            is UiEvent.NavigationItemChanged -> {
                // Handle navigation item selection
                val newItem = action.newItem
                // Checked once on the current value and again inside update, because the state may
                // change before the lambda runs and update can rerun it.
                val currentState = uiState.value
                if (currentState is UiState.Success) {
                    uiState.update { latestState ->
                        if (latestState !is UiState.Success) return@update latestState
                        // Marks as selected only the item whose seasonId matches the new item and
                        // stores the new item. For example, ids 1, 2, 3 with new item 2 give
                        // false, true, false.
                        latestState.copyWithNavigation(
                            latestState.navigationItems.map { season -> season.copy(isSelected = season.seasonId == newItem.seasonId) }
                                .toPersistentList(), newItem
                        )
                    }
                }
            }

            // Back, login-sheet, login and share events are accepted but change nothing in this
            // view model.
            UiEvent.BackClicked -> {
            }

            UiEvent.DismissLoginSheet -> {
            }

            UiEvent.LoginClicked -> {
            }
            UiEvent.ShareFilm -> { }
        }
    }
}
