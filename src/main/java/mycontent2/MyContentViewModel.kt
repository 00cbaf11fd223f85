/*
 * Holds the state of a page that lists a profile's favourites under header items, and moves it
 * between loading, a list, an empty page, a login page and an error list. Session changes,
 * refresh, toggleFavoritesOnly and activity results all end in loadMyContent, which either starts
 * fetchContent on a job or sets the login state. uiStateFlow pairs the page state with the last
 * FavoriteState, so later fetches and loadMoreFavorites continue from it, while uiState exposes
 * only the page. isChildProfile picks which repository is read and shapes header and title, so it
 * must be set before a load.
 */
package mycontent2

import android.content.res.Resources
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.launchInLifecycleWithDispatcher
import app.error.ui.ErrorUiModelMapper
import app.login4.LoginRepository
import app.profile.data.ActiveProfile
import app.profile.data.SessionState
import app.profile.data.activeProfile
import logging.reportNonFatal
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mycontent2.MyContentItem.Error as ErrorItem
import mycontent2.MyContentItem.Favorite as FavoriteItem
import mycontent2.MyContentItem.NoContentItem
import mycontent2.MyContentItem.UserFavoritesOnlyButtonItem
import mycontent2.MyContentItem.UserProfilesButton as UserProfilesButtonItem
import no.renrolor.tv.library.mycontent.FavoriteState2 as FavoriteState
import no.renrolor.tv.library.mycontent.MyContentRepository
import app.navigation.legacy.NavigationFactory
import navigation.Destination
import no.renrolor.tv.R

class MyContentViewModel internal constructor(
    val loginRepository: LoginRepository,
    private val favoritesRepository: MyContentRepository,
    private val kidsFavoritesRepository: MyContentRepository,
    private val resources: Resources,
    private val errorUiModelMapper: ErrorUiModelMapper,
) : ViewModel() {
    /**
     * Handle of the running fetch; loadMyContent cancels it before starting another, so an older
     * fetch is cancelled when a new one starts.
     */
    var loadJob: Job? = null
    /**
     * Chooses kidsFavoritesRepository over favoritesRepository, hides the profile button and the
     * favourites-only button, shows the back button and picks the profile title. It is still false
     * when the initial Loading title is computed.
     */
    internal var isChildProfile: Boolean = false

    // intermediate state flow to cache the UiState based on FavoriteState.
    private val uiStateFlow = MutableStateFlow<Pair<MyContentPageState, FavoriteState?>>(
        Pair(MyContentPageState.Loading(pageTitle = getTitleText()), null)
    )

    /**
     * Mirrors only the page part; being started eagerly in viewModelScope, it holds a value from
     * construction on, without waiting for a collector.
     */
    val uiState: StateFlow<MyContentPageState> = uiStateFlow
        .map { it.first }
        .stateIn(viewModelScope, SharingStarted.Eagerly, uiStateFlow.value.first)

    /**
     * Has no replay and no buffer, so an emission reaches only collectors subscribed at that
     * moment, and emit suspends until they have taken it.
     */
    private val refreshEvents = MutableSharedFlow<Unit>()
    val refreshEventsFlow = refreshEvents.asSharedFlow()

    // Last shown profile id and avatar image, used to detect a changed avatar
    private var lastAvatarKey: Pair<String, String>? = null

    /**
     * Reloads for every session value the flow emits; mapLatest cancels an unfinished block when a
     * new value arrives, though loadMyContent returns as soon as its job is started.
     */
    init {
        loginRepository.sessionFlow
            .mapLatest {
                loadMyContent(true)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Pages on only from a cached SuccessState, through the repository chosen by isChildProfile;
     * the returned state replaces both the list and the cached state.
     */
    suspend fun loadMoreFavorites() {
        when (val favorites = uiStateFlow.value.second) {
            is FavoriteState.SuccessState -> {
                val repositoryToUse = if (isChildProfile) kidsFavoritesRepository else favoritesRepository
                val newState = repositoryToUse.fetchNext(favorites)
                val newUiList = createContentState(newState)
                uiStateFlow.value = Pair(newUiList, newState)
            }
            is FavoriteState.ErrorState,
            null -> {
                // Should never end up loading more favorites if in error state or when data not loaded
                reportNonFatal("My content data not loaded or error when loading more favourites: $favorites")
            }
        }
    }

    /**
     * Without an active profile the error list is shown. If the cached state belongs to the same
     * profile, the repository fetches a page from it; otherwise (first load, a cache cleared by
     * the Login or error state, or another profile) it fetches fresh with minListSize 0. A success
     * rebuilds the list; an error shows the error list and clears the cache.
     */
    private suspend fun fetchContent() {
        val profile = loginRepository.session.activeProfile
        if (profile == null) {
            emitError(IllegalStateException("Trying to fetch content when there is no active user"))
            return
        }
        val repositoryToUse = if (isChildProfile) kidsFavoritesRepository else favoritesRepository

        val favoritesState = uiStateFlow.value.second
        val newState =
            if (favoritesState != null && repositoryToUse.isSameProfile(favoritesState, profile)) {
                repositoryToUse.fetchFavouritesForPage(favoritesState)
            } else {
                repositoryToUse.myContentDataSource.fetchFavourites(
                    profile = profile,
                    minListSize = 0
                )
            }
        when (newState) {
            is FavoriteState.SuccessState -> {
                val newUiList = createContentState(newState)
                uiStateFlow.value = Pair(newUiList, newState)
            }
            is FavoriteState.ErrorState -> emitError(newState.error)
        }
    }

    /**
     * Header items come first, then favorites in the order the server lists them. Because distinctBy keeps
     * the first item for each key, a header beats a favorite with the same key.
     */
    private fun createContentState(state: FavoriteState.SuccessState): MyContentPageState {
        val myContentItems = mutableListOf<MyContentItem>()
        val showEmptySection = state.favorites.isEmpty()

        val headerList = mutableListOf<MyContentItem>()
        if (!isChildProfile) {
            headerList.addAll(buildProfileItems())
            if (!showEmptySection) {
                headerList.add(UserFavoritesOnlyButtonItem)
            }
        }
        if (showEmptySection) {
            headerList.add(NoContentItem)
        }
        myContentItems.addAll(headerList)
        myContentItems.addAll(state.favorites.mapNotNull { favorite -> FavoriteItem.fromDto(favorite) })

        // Example: a profile button, the favourites-only button and favourites A, B, A give five
        // items but four distinct keys, so the count check below reports once.
        val distinctItems = myContentItems.distinctBy { it.key }
        val uiList = distinctItems.toImmutableList()
        if (uiList.count() != myContentItems.count()) {
            reportNonFatal("There was non-unique items in the list of my content and thus we have removed some", "", null)
        }

        // Empty only with no header and no favourite item: isChildProfile is set and the list is
        // not empty, yet fromDto returns null for every entry.
        return if (uiList.isEmpty()) {
            MyContentPageState.EmptyFavorites(pageTitle = getTitleText())
        } else {
            // Takes the URL of the first favorite. With no favorites it is null.
            val selrilixUrl = myContentItems.filterIsInstance<FavoriteItem>().firstOrNull()?.selrilixUrl
            MyContentPageState.MyContentList(
                myContentItems = uiList,
                selrilixUrl = selrilixUrl,
                pageTitle = getTitleText(),
                showBackButton = isChildProfile,
            )
        }
    }

    /**
     * Builds the single profile button. animateInFromBottom is true only when the same profile id
     * comes back with a different image: last key (p1, a.png) and now (p1, b.png) give true, while
     * a first build or another profile id give false. A non-child profile has no avatar, so its
     * image part is "". Switching is offered only when logged in with more than one profile.
     */
    private fun buildProfileItems(): List<UserProfilesButtonItem> {
        val currentProfile = loginRepository.session.activeProfile
        val avatar = (currentProfile as? ActiveProfile.ActiveChild)?.avatar
        val currentImageUri = avatar?.images?.figure
        val userName = currentProfile?.name.orEmpty()
        val shortName = currentProfile?.shortName.orEmpty()
        val profileId = currentProfile?.profileId.orEmpty()
        val reload = lastAvatarKey?.first == profileId && lastAvatarKey?.second != currentImageUri.orEmpty()
        val allProfiles = loginRepository.session.let {
            when (it) {
                SessionState.Pending,
                SessionState.SignedOut -> false
                is SessionState.LoggedIn -> it.allProfiles.size > 1
            }
        }
        val items = listOf(
            UserProfilesButtonItem(
                avatarUrl = currentImageUri,
                name = userName,
                shortName = shortName,
                isChildProfile = currentProfile is ActiveProfile.ActiveChild,
                animateInFromBottom = reload,
                isProfileSwitchPossible = allProfiles,
            )
        )
        // Stored after each build, so the next call compares against this one; emitError also
        // builds the button and so updates the key too.
        lastAvatarKey = Pair(currentProfile?.profileId.orEmpty(), currentImageUri.orEmpty())

        return items
    }

    private fun getTitleText():String {
        // Pending and signed out get the general title; when logged in, the profile title shows
        // only with isChildProfile set, otherwise the title is empty.
        return when (val sessionState = loginRepository.sessionFlow.value) {
            SessionState.Pending,
            SessionState.SignedOut -> {
                resources.getString(R.string.mycontent_title)
            }
            is SessionState.LoggedIn -> {
                if (isChildProfile) resources.getString(R.string.mycontent_activeprofile_title)
                else ""
            }
        }
    }

    internal fun loadMyContent(refreshed: Boolean = false) {
        val currentState = uiState.value

        when (currentState) {
            is MyContentPageState.MyContentList -> {
                // Swapping an error list for Login with a cleared cache makes the next fetch start
                // fresh instead of paging from a failed state.
                if (currentState.myContentItems.filterIsInstance<ErrorItem>().isNotEmpty()) {
                    // For resuming if the user has already been in error state
                    val nextState = MyContentPageState.Login(pageTitle = getTitleText())
                    uiStateFlow.value = Pair(nextState, null)
                }
            }
            is MyContentPageState.Loading,
            is MyContentPageState.EmptyFavorites,
            is MyContentPageState.Login -> {
            }
        }
        // true cancels any earlier job and starts fetchContent; false sets Login and clears the
        // cache, so no fetch runs.
        if (loginRepository.isChildProfile()) {
            loadJob?.cancel()
            loadJob = launchInLifecycleWithDispatcher { fetchContent() }
        } else {
            val nextState = MyContentPageState.Login(pageTitle = getTitleText())
            uiStateFlow.value = Pair(nextState, null)
        }

        // Sent on its own coroutine, so the event can arrive before the started fetch has
        // finished.
        if (refreshed) viewModelScope.launch { refreshEvents.emit(Unit) }
    }

    /**
     * The error page keeps the profile button, then one error item mapped from the throwable, with
     * no back button and no URL. Clearing the cached state makes the next fetch start fresh rather
     * than page on.
     */
    private fun emitError(e: Throwable) {
        val list = mutableListOf<MyContentItem>().apply {
            addAll(buildProfileItems())
        }.toMutableList()
        list.add(ErrorItem(errorUiModelMapper.toErrorUiModel(e)))
        val nextState = MyContentPageState.MyContentList(
            myContentItems = list.toImmutableList(),
            pageTitle = getTitleText(),
            selrilixUrl = null,
            showBackButton = false,
        )
        uiStateFlow.value = Pair(nextState, null)
    }

    /** Loads the page again (on resume, on a pull, after a change elsewhere); the list goes back to its top. */
    fun refresh() = loadMyContent(true)

    /**
     * Switches between all of the profile's content and its manual favourites only (the second
     * repository); the page is fetched again from the other one.
     */
    fun toggleFavoritesOnly() {
        // Flipping the flag changes the repository, header and title for the reload; the cached
        // state still comes from the other repository until the fetch replaces it, and
        // isSameProfile decides whether it is reused.
        isChildProfile = !isChildProfile
        loadMyContent(true)
    }

    /** The profile button opens the profile page. */
    fun openProfile(onNavigate: (Destination) -> Unit) = onNavigate(Destination.Profile)

    /** A favourite opens its programme, or its series. */
    fun onItemClicked(item: MyContentItem, onNavigate: (Destination) -> Unit) {
        // Only favourites navigate; other items are ignored, and nothing happens when no
        // navigation model can be built from the two links.
        if (item !is FavoriteItem) return
        NavigationFactory.create(item.seriesLink, item.programLink).createNavigationModel()?.let { onNavigate(Destination(it)) }
    }

    /** Back from an activity that the page started (the profile's pages): the content may have changed. */
    fun onActivityResult(result: ActivityResult) = refresh()
}
