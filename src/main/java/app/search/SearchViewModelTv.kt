/*
 * Gives the TV search screen one state stream that merges the current search state with popular
 * and recent searches. Search here is set up with a delay of zero, where the portable model passes
 * 300 ms.
 */
package app.search

import androidx.lifecycle.viewModelScope
import app.search.SearchViewModelBase
import app.preferences2.FeatureFlagProvider
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.stateIn
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import search.model.SearchResults
import search.model.SearchState
import recentsearch.RecentSearchRepository
import app.profile.data.ProfileStore
import app.analytics.SnowplowTracker

class SearchViewModelTv(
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
    searchDelayMillis = 0L,
    defaultDispatcher = Dispatchers.Default,
    ioDispatcher = Dispatchers.IO
) {
    /**
     * Emits one SearchResults each time either source emits, once both have a value. A popular
     * state of any other type becomes null, and the recent list is wrapped even when it is empty.
     */
    private val popularAndRecentSearch = recentSearches.combineTransform(
        popularSearch
    ) { recentSearches, popularSearch ->
        emit(
            SearchResults(
                popularSearch = popularSearch as? SearchState.PopularSearchState,
                recentSearch = SearchState.RecentSearchState.RecentSearches(
                    recentSearches.toImmutableList()
                )
            )
        )
    }

    /**
     * The start state and the null state both show popular and recent searches together, and any
     * other state, such as results, shows as it is. EmptyState is the value until the sources
     * emit.
     */
    val uiModel = combine(
        resultsState,
        popularAndRecentSearch
    ) { searchState, popularSearch ->
        when (searchState) {
            is SearchState.RecentSearchState.StartState,
            null -> popularSearch

            else -> searchState
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SearchState.EmptyState)
}
