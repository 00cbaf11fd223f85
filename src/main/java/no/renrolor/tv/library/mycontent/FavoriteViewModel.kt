/*
 * Keeps the favorite status of one piece of content for a screen and turns user taps into
 * repository calls. refreshFavorite loads the state into favoriteState, or sets NeedsLogin when
 * there is no link. toggleFavorite branches on that current state to delete, add, send a not-ready
 * notice or wait for a login. FavoriteStatusFlow maps the same state to a yes/no UI model. Results
 * go out on messages and not-ready notices on actionEvents, while loading is raised only in the
 * NeedsLogin branch and lowered only by hideLoading.
 */
package no.renrolor.tv.library.mycontent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.launchInLifecycle
import app.flow.collectOnce
import app.mycontent.favorites.FavoriteUiModel
import app.mycontent.favorites.FavoriteUpdateErrorHandler
import app.mycontent.favorites.FavoriteContext
import app.mycontent.favorites.favoriteStateErrorHandler
import app.ui.text.UiText
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.SimpleLinkDto

abstract class FavoriteViewModel(
    private val favoriteRepository: FavoriteRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val profileRef: FavoriteContext,
) : ViewModel() {
    /**
     * Starts as NotInitialized, so a toggle before refreshFavorite only sends the not-initialized
     * notice.
     */
    internal val favoriteState = MutableStateFlow<FavoriteState>(FavoriteState.NotInitialized)
    val favoriteStateFlow = favoriteState.asStateFlow()
    val favoriteStatusFlow = FavoriteStatusFlow(favoriteState)

    /**
     * A Channel with no capacity is rendezvous: send suspends until a collector of messageFlow
     * takes the value, and receiveAsFlow hands each value to just one collector.
     */
    private val messages = Channel<UiText>()
    val messageFlow = messages.receiveAsFlow()
    internal val actionEvents = Channel<UiText>()
    val actionFlow = actionEvents.receiveAsFlow()

    private val loading = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()
    fun hideLoading() {
        loading.value = false
    }

    internal var contentTitle: String? = null

    /**
     * The title is stored before the null check, so it is also set in the NeedsLogin case that
     * toggleFavorite later relies on. Failures in the launched load go to the handler built from
     * favoritesLink, not to the caller.
     */
    fun refreshFavorite(contentTitle: String, favoritesLink: SimpleLinkDto?) {
        this.contentTitle = contentTitle
        if (favoritesLink != null) {
            launchInLifecycle(this, ioDispatcher, favoriteStateErrorHandler(favoritesLink)) {
                favoriteState.value = favoriteRepository.getFavorite(favoritesLink)
            }
        } else {
            favoriteState.value = FavoriteState.NeedsLogin(null)
        }
    }

    fun toggleFavorite() {
        when (val state = favoriteState.value) {
            is FavoriteState.Favorite -> launchInLifecycle(
                lifecycleOwner = this,
                dispatcher = ioDispatcher,
                coroutineExceptionHandler = FavoriteUpdateErrorHandler(state, this, R.string.favorite_delete_error_toast)
            ) {
                // The state is switched to NotFavorite, built from state.self, before the delete
                // call returns, and the repository result then replaces it. On failure the error
                // handler is given the original Favorite state.
                favoriteState.value = FavoriteState.NotFavorite(state.self)
                favoriteState.value = favoriteRepository.deleteFavorite(state, profileRef)
                messages.send(UiText.StringResource(R.string.favorite_removed_toast))
            }
            is FavoriteState.NotFavorite -> launchInLifecycle(
                lifecycleOwner = this,
                dispatcher = ioDispatcher,
                coroutineExceptionHandler = FavoriteUpdateErrorHandler(null,this,R.string.favorite_add_error_toast)
            ) {
                favoriteState.value =
                    favoriteRepository.setFavorite(favorite = state, profileRef)
                messages.send(UiText.StringResource(R.string.favorite_added_toast))
            }
            is FavoriteState.NotInitialized -> viewModelScope.launch {
                actionEvents.send(UiText.StringResource(R.string.favorite_not_initialized_toast))
            }
            is FavoriteState.Error -> viewModelScope.launch {
                actionEvents.send(UiText.StringResource(R.string.favorite_not_initialized_toast))
            }
            is FavoriteState.NeedsLogin -> {
                // Nothing in the collectOnce block lowers this again, so it stays true until
                // hideLoading is called.
                loading.value = true
                // drop(1) skips the current NeedsLogin value; the collectOnce block runs once with the next state as
                // receiver, and fires the account event only when it is Favorite and a title was
                // set by refreshFavorite.
                favoriteState.drop(1).collectOnce(viewModelScope) {
                    if (this is FavoriteState.Favorite) contentTitle?.let {
                        fireFavoriteChangeOnAccountEvent(contentTitle = it)
                    }
                }
            }
        }
    }

    /**
     * Tells the user that, on the account just logged in to, the content is already a favorite.
     */
    private suspend fun fireFavoriteChangeOnAccountEvent(contentTitle: String) {
        messages.send(UiText.StringResourceWithArguments(R.string.favorite_on_account_toast, listOf(contentTitle)))
    }

    /**
     * Only Favorite maps to isFavorite true, so NeedsLogin, NotInitialized and Error all show as
     * not favorite.
     */
    class FavoriteStatusFlow(private val favoriteState: MutableStateFlow<FavoriteState>) :
        Flow<FavoriteUiModel> {
        private class FavoriteStatusCollector(private val collector: FlowCollector<FavoriteUiModel>) : FlowCollector<FavoriteState> {
            override suspend fun emit(value: FavoriteState) =
                collector.emit(
                    when (value) {
                        is FavoriteState.Favorite -> FavoriteUiModel(isFavorite = true)
                        is FavoriteState.NotFavorite -> FavoriteUiModel(isFavorite = false)
                        is FavoriteState.NeedsLogin -> FavoriteUiModel(isFavorite = false)
                        is FavoriteState.NotInitialized -> FavoriteUiModel(isFavorite = false)
                        is FavoriteState.Error -> FavoriteUiModel(isFavorite = false)
                    },
                )
        }

        /**
         * Collecting the StateFlow first emits its current value and never completes, so this
         * collect runs until the collector's coroutine is cancelled.
         */
        override suspend fun collect(collector: FlowCollector<FavoriteUiModel>) {
            favoriteState.collect(FavoriteStatusCollector(collector))
        }
    }
}
