/*
 * Holds the shared state of a search screen: the typed query, debounced title-search results, a
 * popular-searches feed and a recent-searches feed, each tied to the session's active profile.
 * search() cancels the previous job, waits searchDelayMillis, then follows the active profile so
 * SearchResultCollector fetches titles, maps them on defaultDispatcher and publishes into
 * resultsState. Clicks store a recent search and send click events, while impressions and result
 * counts are tracked only when SEARCH_ANALYTICS is enabled. Errors reach the UI as string resource
 * ids through searchEvents.
 */
package app.search

import analytics.impressions.AnalyticsTracker
import analytics.impressions.AnalyticsTracker.AnalyticsAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import app.common.launchWithErrorHandling
import logging.reportNonFatal
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import app.profile.data.ActiveProfile
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import app.compose3.SelrilixString.Factory.of
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import recentsearch.RecentSearchRepository
import search.model.ContentItem
import search.model.Plug
import recentsearch.RecentSearchMapCollector
import analytics.mapping.entityId
import search.model.RecentSearchPlug
import search.model.SearchState
import search.network.model.TitleSearch
import tracking.addEntity
import tracking.contentId
import analytics.mapping.toSectionEvent
import app.analytics.SnowplowTracker
import snowplow.types.SnowplowClickEvent
import snowplow.types.SnowplowSearchEvent

abstract class SearchViewModelBase(
    navigationModel: SearchNavigationModel,
    protected val snowplowTracker: SnowplowTracker,
    protected val profileProvider: ProfileStore,
    protected val titleSearchRepository: RecentSearchRepository,
    val featureFlags: FeatureFlagProvider,
    private val searchDelayMillis: Long,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Starts from the query in the navigation model, or an empty string when it has none, so a
     * screen opened with a query shows it at once.
     */
    private val searchQueryState = MutableStateFlow(navigationModel.searchQuery ?: "")
    val searchQueryFlow = searchQueryState.asStateFlow()

    /**
     * A default Channel has no buffer, so send suspends until the UI collects, and receiveAsFlow
     * hands each id to one collector only.
     */
    val searchEvents = Channel<Int>()
    val searchEventsFlow = searchEvents.receiveAsFlow()

    /**
     * Keeps the raw last search result so trackResultCount can report it later; it stays null
     * until a search completes with analytics enabled.
     */
    protected val titleSearchState = MutableStateFlow<TitleSearch?>(null)
    protected val queryText = MutableStateFlow("")
    /**
     * The lambda picks Click for items that carry a content id and Timer for the rest.
     */
    val searchTracker = AnalyticsTracker(snowplowTracker) { (if (it.contentId != null) AnalyticsAction.Click else AnalyticsAction.Timer) }
    protected val resultsState = MutableStateFlow<SearchState?>(null)
    /**
     * Kept so that each new query can cancel the search still waiting or running.
     */
    private var searchJob: Job? = null

    /**
     * distinctUntilChanged refetches only when the active profile really changes; for each profile
     * the flow first emits four shimmer plugs, then the fetched section.
     */
    val popularSearch: Flow<SearchState> = profileProvider
        .sessionFlow
        .map { it?.activeProfile }
        .distinctUntilChanged()
        .transform<ActiveProfile?, SearchState> { profile ->
            // Placeholders shown while the popular searches are loading
            emit(SearchState.PopularSearchState.PopularShimmer(ArrayList(List(4) { Plug.ShimmerPlug })))
            val popularSearches = titleSearchRepository.getPopularSearches(profile)
            // Each popular item becomes a ResultPlug whose navigation target is built from its
            // content id.
            val plugs = popularSearches.mostPopularSection.plugs.map { item ->
                val images = item.webImages.toImmutableList()
                val title = item.title.of()
                val contentId = item.contentId
                Plug.ResultPlug(
                    images,
                    toCatalogLink(contentId),
                    contentId,
                    title,
                    item.snowplowPlug,
                    item.snowplowEntity,
                )
            }
            emit(SearchState.PopularSearchState.PopularResults(popularSearches.mostPopularSection.title, ArrayList(plugs)))
        }
        .catch {
            Logger.log("Error while fetching popular searches: $it")
            // After catch the flow completes, so once a fetch fails it no longer reacts to later
            // profile changes.
            emit(SearchState.EmptyState)
            searchEvents.send(R.string.popular_searches_error)
        }

    /**
     * flatMapLatest drops the observation of the previous profile's list as soon as the session
     * emits, so entries from two profiles never mix.
     */
    val recentSearches = profileProvider
        .sessionFlow
        .map { it?.activeProfile }
        .flatMapLatest { profile ->
            // Logged-out users share one fixed key for their recent searches.
            flow {
                // The collector also gets the profile's content group and age restriction, both
                // null when logged out.
                titleSearchRepository.recentSearchDao.observe(profile?.profileId ?: "USER_ID_LOGGED_OUT").collect(
                    RecentSearchMapCollector(
                        this,
                        titleSearchRepository,
                        profile?.contentGroup?.value,
                        profile?.ageRestriction
                    )
                )
            }
        }
        .onStart { emit(emptyList()) }
        .map { items ->
            items.map { item ->
                val contentId = item.contentId
                val images = item.webImages.toImmutableList()
                val title = item.title.of()
                val navigationTarget = toCatalogLink(contentId)
                val snowplowEntity = item.snowplowEntity
                // Items without an entity get no section event; the others all share the same
                // section name and position 1.
                val snowplowPlug = item.snowplowEntity?.let {
                    it.toSectionEvent("recent-search", "tidligere s\u00f8k", 1)
                }
                RecentSearchPlug(images, navigationTarget, contentId, title, snowplowPlug, snowplowEntity)
            }
        }

    /**
     * Order matters: the query is stored first, then the old job is cancelled, and a blank query
     * shows StartState without any request. Typing "a" then "ab" within the delay cancels the "a"
     * job while it sleeps, so only "ab" is fetched.
     */
    fun search(searchQuery: String) {
        searchQueryState.value = searchQuery
        searchJob?.cancel()
        if (searchQuery.isBlank()) {
            resultsState.value = SearchState.RecentSearchState.StartState
            return
        }

        // Any failure inside the job replaces the results with NoResultsState.
        searchJob = viewModelScope.launchWithErrorHandling({ resultsState.value = SearchState.RecentSearchState.NoResultsState }, ioDispatcher) {
            delay(searchDelayMillis)
            // Collecting the session flow keeps this job alive, so the same query is searched
            // again when the active profile changes, until the next search call cancels it.
            profileProvider
                .sessionFlow
                .map { it?.activeProfile }
                .distinctUntilChanged()
                .collect(SearchResultCollector(this@SearchViewModelBase, searchQuery))
        }
    }

    /**
     * Sums the plugs of every section of the last result, so sections holding 3 and 2 plugs send a
     * count of 5.0; nothing is sent before a result exists.
     */
    fun trackResultCount() {
        if (featureFlags.isEnabled(FeatureFlagKey.SEARCH_ANALYTICS)) {
            val searchState = titleSearchState.value
            if (searchState != null) {
                val sectionCount = searchState.searchSections.sumOf { it.plugs.size }
                val event = SnowplowSearchEvent(
                    sectionCount.toDouble(),
                    searchState.query
                ).toSelfDescribing()
                snowplowTracker.track(event)
            }
        }
    }

    /**
     * Saving the recent search runs in the background and does not delay the returned navigation
     * model; items without a content id are not saved.
     */
    fun handleItemClick(searchPlug: ContentItem): NavigationModelTv? {
        searchPlug.contentId?.let { contentId ->
            viewModelScope.launch {
                titleSearchRepository.saveRecentSearch(
                    profileProvider.session.activeProfile?.profileId,
                    contentId,
                    searchPlug.snowplowEntity?.entityId,
                )
            }
        }

        if (featureFlags.isEnabled(FeatureFlagKey.SEARCH_ANALYTICS)) {
            searchTracker.track(AnalyticsAction.Click)
            searchTracker.clicked = true
        }
        // This click event is sent whenever the item has an entity, whether or not
        // SEARCH_ANALYTICS is enabled.
        searchPlug.snowplowEntity?.let { entity ->
            val clickEvent = SnowplowClickEvent().toSelfDescribing()
            clickEvent.addEntity(entity)
            snowplowTracker.track(clickEvent)
        }

        return searchPlug.navigationModel.createTvNavigationModel()
    }

    /**
     * Items without a snowplowPlug are reported as a non-fatal error instead of being tracked.
     */
    fun trackSnowplowEvent(searchPlug: ContentItem) {
        if (featureFlags.isEnabled(FeatureFlagKey.SEARCH_ANALYTICS)) {
            val snowplowPlug = searchPlug.snowplowPlug
            if (snowplowPlug != null) {
                searchTracker.trackImpression(snowplowPlug, viewModelScope)
            } else {
                reportNonFatal("could not get snowplowPlug", "from $searchPlug", null)
            }
        }
    }

    /**
     * Runs one title search for each distinct active profile emitted while a query is active.
     */
    private class SearchResultCollector(
        private val searchViewModel: SearchViewModelBase,
        private val query: String,
    ) : FlowCollector<ActiveProfile?> {
        override suspend fun emit(session: ActiveProfile?) {
            searchViewModel.apply {
                val searchResult = titleSearchRepository.titleSearchApi.searchTitles(query, session?.age, session?.contentGroup?.value)
                // The network call runs on ioDispatcher, where search launched the job, while the
                // mapping to the UI model moves to defaultDispatcher.
                val uiModel = withContext(defaultDispatcher) { searchResult.toSearchResult() }
                if (featureFlags.isEnabled(FeatureFlagKey.SEARCH_ANALYTICS)) {
                    titleSearchState.value = searchResult
                    searchTracker.track(AnalyticsAction.Click)
                    val itemCount = searchResult.searchSections.sumOf { it.plugs.size }
                    snowplowTracker.track(
                        SnowplowSearchEvent(itemCount.toDouble(), searchResult.query).toSelfDescribing()
                    )
                }
                // Results are published only after the analytics steps, so the UI sees a state
                // only once the search has been fully handled.
                resultsState.value = uiModel
            }
        }
    }
}
