package app.search

import androidx.lifecycle.viewModelScope
import app.search.SearchViewModelBase
import app.preferences2.FeatureFlagProvider
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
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

    companion object {
        // A 300 ms debounce, so typing five letters quickly starts one search instead of five.
        private const val DEBOUNCE_MS = 300L
    }
}
