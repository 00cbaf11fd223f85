package app.search

import androidx.lifecycle.viewModelScope
import app.search.SearchViewModelBase
import app.preferences2.FeatureFlagProvider
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.profile.data.activeProfile
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import search.model.ContentItem
import search.model.RecentSearchPlug
import search.model.SearchState
import recentsearch.RecentSearchRepository
import app.profile.data.ProfileStore
import app.analytics.SnowplowTracker

class SearchViewModelPortable(
    snowplowTracker: SnowplowTracker,
    titleSearchRepository: RecentSearchRepository,
    profileProvider: ProfileStore,
    navigationModel: SearchNavigationModel,
    featureFlags: FeatureFlagProvider,
) : SearchViewModelBase(
    navigationModel = navigationModel,
    snowplowTracker = snowplowTracker,
    profileProvider = profileProvider,
    titleSearchRepository = titleSearchRepository,
    featureFlags = featureFlags,
    searchDelayMillis = DEBOUNCE_MS,
    defaultDispatcher = Dispatchers.Default,
    ioDispatcher = Dispatchers.IO
) {

    /**
     * A blank query is not searched, so an empty string from navigation leaves the start state.
     */
    init {
        navigationModel.searchQuery?.let {
            if (it.isNotEmpty()) search(it)
        }
    }

    /**
     * Emits nothing until resultsState, recentSearches and popularSearches have each produced a
     * value.
     */
    val uiModel = combine(
        resultsState,
        recentSearches,
        popularSearch
    ) { searchState, recentSearch, popularSearch ->
        when {
            // On the start screen, recent searches win over popular ones, but only when there are
            // any.
            searchState is SearchState.RecentSearchState.StartState
                && recentSearch.isNotEmpty()
                -> SearchState.RecentSearchState.RecentSearches(
                recentSearch.toImmutableList()
            )

            else -> searchState ?: popularSearch
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SearchState.EmptyState)

    /** Each time the page resumes, the shown results' count is tracked again (the search analytics flag). */
    fun onResume() {
        trackResultCount()
    }

    /** The field got focus: the start state (the recent searches) shows, unless a search is shown. */
    fun searchStart() {
        if (resultsState.value == null) resultsState.value = SearchState.RecentSearchState.StartState
    }

    /** Cancel clears the query and the results, so the popular searches show again. */
    fun cancelSearch() {
        search("")
        resultsState.value = null
    }

    /** A result, popular or recent search is saved and tracked as [handleItemClick] does, and opens on the phone. */
    fun onSearchResultClick(item: ContentItem, onNavigate: (NavigationModelPortable) -> Unit) {
        handleItemClick(item)
        item.navigationModel.createNavigationModel()?.let(onNavigate)
    }

    /** Removes a recent search of the active profile (or of the logged-out user). */
    fun deleteRecentSearch(item: RecentSearchPlug) {
        viewModelScope.launch {
            titleSearchRepository.deleteRecentSearch(profileProvider.session.activeProfile?.profileId, item.contentId)
        }
    }

    fun logImpression(item: ContentItem) = trackSnowplowEvent(item)

    companion object {
        // A 300 ms debounce, so typing five letters quickly starts one search instead of five.
        private const val DEBOUNCE_MS = 300L
    }
}
