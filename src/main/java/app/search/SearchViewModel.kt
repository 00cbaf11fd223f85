/*
 * Backs the search screen. searchPlugs merges the latest query outcome with default sections built
 * from the active profile: recent searches and popular searches. search writes the query and, once
 * the remote title search finishes, the result section into two state flows that the combine
 * reads. Popular-search failures go out as string resource ids on searchEvents. Impressions,
 * clicks and search events are sent through the trackers only when the analytics flag is on.
 */
package app.search

import app.common.launchWithErrorHandling
import app.preferences2.FeatureFlagProvider
import app.preferences2.FeatureFlagKey
import app.profile.data.ActiveProfile
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import analytics.impressions.AnalyticsTracker
import android.content.res.Resources
import android.util.SparseIntArray
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.snowplowanalytics.snowplow.event.SelfDescribing
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.search.model.SearchContentKey
import no.renrolor.tv.R
import search.model.ContentItem
import recentsearch.RecentSearchRepository
import search.model.SearchPlug
import search.model.SearchSection
import search.network.model.TitleSearch
import app.analytics.SnowplowTracker
import snowplow.types.SnowplowSearchEvent
import timber.log.Timber
import tv.listadapters.SectionDimensionHelper
import kotlin.coroutines.cancellation.CancellationException

@OptIn(ExperimentalCoroutinesApi::class)
class SearchViewModel(
    val searchRepository: RecentSearchRepository,
    val snowplowTracker: SnowplowTracker,
    val profileProvider: ProfileStore,
    private val sectionDimensionHelper: SectionDimensionHelper,
    val featureFlags: FeatureFlagProvider,
    val resources: Resources
) : ViewModel() {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * Holds the running query, so a newer search call can cancel it before an older response
     * overwrites the result.
     */
    private var pendingSearchJob: Job? = null
    /**
     * Null means there is no search result to show, which lets the default sections through.
     */
    private val uiState = MutableStateFlow<SearchSection?>(null)
    private val queryState = MutableStateFlow("")
    val searchResults = MutableStateFlow<TitleSearch?>(null)
    var sectionSizes: Pair<Int, SparseIntArray>? = null
    val clickTracker = AnalyticsTracker(
        tracker = snowplowTracker,
        namespace = null
    )

    /**
     * A capacity of Int.MAX_VALUE makes the channel unlimited, so trySend does not fail for lack
     * of room while the channel is open. receiveAsFlow hands each event to a single collector.
     */
    private val searchChannel = Channel<Int>(Int.MAX_VALUE)
    val searchEvents: Flow<Int> = searchChannel.receiveAsFlow()

    /**
     * For a blank query with no result, the list is recent then popular, skipping whichever is
     * null. A typed query gives an empty list until its result arrives, then only that result.
     * transformLatest cancels the recent-search collection of the old profile when the profile
     * changes. shareIn with Lazily starts on the first subscriber and replays the latest list to
     * new ones.
     */
    val searchPlugs: SharedFlow<List<SearchSection>> = combine(
        uiState,
        combine(
            flow {
                // Popular searches are fetched again for each distinct profile; a failed fetch
                // emits null, so the popular section disappears.
                ProfileFlow(profileProvider.sessionFlow)
                    .distinctUntilChanged()
                    .collect { profile -> emit(popularSearches(profile)) }
            },
            ProfileSourceFlow<ActiveProfile?>(profileProvider.sessionFlow, 0)
                .distinctUntilChanged()
                .transformLatest<ActiveProfile?, SearchSection.Content?> { profile ->
                    RecentSearchFlow(this@SearchViewModel).invoke(this, profile)
                },
            queryState
        ) { popular, recent, query ->
            if (query.isBlank()) listOfNotNull<SearchSection>(recent, popular) else emptyList<SearchSection>()
        }
    ) { searchResult, defaults ->
        // A finished search replaces the recent and popular sections
        if (searchResult != null) listOf(searchResult) else defaults
    }
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    internal fun loadingSection(): SearchSection.Content {
        val kind = SearchSection.Kind.Loading
        // The shimmer size comes from the dimension helper: a count of 4 yields placeholders 0 to
        // 3, and 0 yields an empty row.
        val count = sectionDimensionHelper.itemCount(kind)
        val placeholders = ArrayList<SearchPlug>(count)
        for (i in 0 until count) {
            placeholders.add(SearchSection.Placeholder(i))
        }
        return SearchSection.Content(
            id = "search-loading-shimmer",
            title = "",
            plugs = placeholders.toImmutableList(),
            kind = kind
        )
    }

    private suspend fun popularSearches(profile: ActiveProfile?): SearchSection? {
        val popular = try {
            searchRepository.getPopularSearches(profile)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Other failures show an error message through searchEvents and leave popular searches
            // out.
            searchChannel.trySend(R.string.popular_searches_error)
            return null
        }
        return SearchUiMapper.mapMostPopular(popular.mostPopularSection)
    }

    fun trackPlugImpression(searchPlug: SearchPlug) {
        // With the flag off nothing is tracked. With it on, a plug lacking an analytics event is
        // only logged as an error.
        if (featureFlags.isEnabled(FeatureFlagKey.SEARCH_ANALYTICS)) {
            val plug = searchPlug.snowplowPlug
            if (plug != null) {
                clickTracker.trackImpression(
                    plug,
                    viewModelScope
                )
                return
            }
            Timber.e("could not get snowplowPlug from" + searchPlug.toString())
        }
    }

    fun trackClick(contentId: SearchContentKey, plug: ContentItem) {
        // Runs in viewModelScope, so unfinished tracking is cancelled when the view model is
        // cleared.
        viewModelScope.launch { app.search.trackClick(contentId, plug, this@SearchViewModel) }
    }

    /**
     * Removes a recent search of the active profile (or of the logged-out user); the recent row
     * follows the stored history.
     */
    fun deleteRecentSearch(item: ContentItem) {
        // Items without a content id are ignored.
        val contentId = item.contentId ?: return
        viewModelScope.launch {
            searchRepository.deleteRecentSearch(profileProvider.session.activeProfile?.profileId, contentId)
        }
    }

    fun search(query: String) {
        // Cancel first, so an older request that finishes late cannot replace the result of this
        // query.
        pendingSearchJob?.cancel()
        queryState.value = query

        // A blank query clears the result, which lets the recent and popular sections return.
        if (query.isBlank()) {
            uiState.value = null
            return
        }

        val job = viewModelScope.launchWithErrorHandling(
            { uiState.value = null },
            ioDispatcher
        ) {
            // Profile filters are read once when the search starts, so a later profile switch does
            // not rerun the search.
            val activeProfile = profileProvider.session.activeProfile
            val group = activeProfile?.contentGroup?.value
            val age = activeProfile?.age
            val response = searchRepository.titleSearchApi.searchTitles(
                query,
                age,
                group
            )

            val result = SearchUiMapper.toSearchUiModel(
                titleSearch = response,
                query = query,
                dispatchers = defaultDispatcher
            )

            if (featureFlags.isEnabled(FeatureFlagKey.SEARCH_ANALYTICS)) {
                clickTracker.track(AnalyticsTracker.AnalyticsAction.Click)
                searchResults.value = response
                // The event carries the total plug count over all sections, so sections of 3 and 5
                // plugs report 8.0.
                val total = response.searchSections.sumOf { it.plugs.size }
                SnowplowSearchEvent(total.toDouble(), response.query).toSelfDescribing().let { event: SelfDescribing ->
                    snowplowTracker.track(event)
                }
            }

            // Written last, so the result shows only after mapping and analytics have finished
            // without error.
            uiState.value = result
        }

        pendingSearchJob = job
    }
}
