/*
 * Produces the recent-searches row for one profile. invoke first emits a loading section, then
 * observes the stored recent searches under that profile's user id. Each list passes through
 * RecentSearchMapCollector into RecentSearchCollector, which turns it into a section or null.
 * Every new list replaces the previous section downstream, so the row follows the stored history
 * until the collection is cancelled.
 */
package app.search

import app.navigation.legacy.FilmNavigation
import app.navigation.legacy.SeriesNavigationModelLegacy
import app.profile.data.ActiveProfile
import app.search.model.SearchContentKey
import app.search.model.RecentSearchModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.tv.core.common.SimpleLinkDto
import recentsearch.RecentSearchMapCollector
import search.model.SearchPlug
import search.model.SearchSection
import analytics.mapping.toSectionEvent

class RecentSearchFlow(
    private val viewModel: SearchViewModel,
) {

    suspend fun invoke(
        collector: FlowCollector<SearchSection.Content?>,
        profile: app.profile.data.ActiveProfile?
    ) {
        // Show the loading shimmer until the recent searches arrive
        collector.emit(viewModel.loadingSection())

        val repository = viewModel.searchRepository
        // With no profile, the id, content group and age are all null.
        val sessionId = profile?.profileId
        val contentGroupValue = profile?.contentGroup?.value
        val age = profile?.ageRestriction

        // All logged-out sessions share this one fixed key, so recent searches without a profile
        // are observed under that value.
        val userId = sessionId ?: "USER_ID_LOGGED_OUT"

        repository.recentSearchDao.observe(userId).collect(
            RecentSearchMapCollector(
                RecentSearchCollector(collector, viewModel),
                repository,
                contentGroupValue,
                age
            )
        )
    }

    class RecentSearchCollector(
        private val collector: FlowCollector<SearchSection.Content?>,
        private val viewModel: SearchViewModel
    ) : FlowCollector<List<RecentSearchModel>> {

        override suspend fun emit(value: List<RecentSearchModel>) {
            // An empty history yields null, so the combine in SearchViewModel drops the recent
            // section entirely instead of showing an empty row.
            val item = if (value.isNotEmpty()) {
                val builder = persistentListOf<SearchPlug>().builder()
                var i = 0
                for (m in value) {
                    // Each stored key becomes a navigation target. Episodes open their series with
                    // the episode highlighted, programs open as films, and series open at series
                    // level with no highlight.
                    val link = when (val key = m.contentId) {
                        is SearchContentKey.Episode -> {
                            SeriesNavigationModelLegacy(
                                halLink = SimpleLinkDto("/tv/catalog/series/${key.series.id}"),
                                highlightedEpisodeLink = SimpleLinkDto("/tv/catalog/programs/${key.episode.id}"),
                                seasonLink = null
                            )
                        }

                        is SearchContentKey.Program -> {
                            FilmNavigation(
                                programId = key.program.id,
                                halLink = SimpleLinkDto("/tv/catalog/programs/${key.program.id}")
                            )
                        }

                        is SearchContentKey.Series -> {
                            SeriesNavigationModelLegacy(
                                halLink = SimpleLinkDto("/tv/catalog/series/${key.series.id}"),
                                highlightedEpisodeLink = null,
                                seasonLink = null
                            )
                        }
                    }

                    // Ids follow list position, so the first search is plug-0 and the third is
                    // plug-2; they are unique only within this section.
                    val id = "plug-$i"
                    val images = m.webImages.toImmutableList()
                    val snowplow = m.snowplowEntity
                    // Searches without a tracking entity get no section event, so
                    // trackPlugImpression logs them instead of tracking an impression.
                    val snowplowPlug = if (snowplow != null) {
                        snowplow.toSectionEvent(
                            sectionId = "recent-search",
                            sectionName = "tidligere søk",
                            sectionPosition = 2
                        )
                    } else {
                        null
                    }

                    builder.add(
                        SearchSection.Item(
                            id = id,
                            navigationModel = link,
                            snowplowEntity = snowplow,
                            contentId = m.contentId,
                            title = m.title,
                            webImages = images,
                            subTitle = "",
                            isCollection = false,
                            snowplowPlug = snowplowPlug
                        )
                    )
                    i++
                }
                // The builder is frozen into a persistent list, so the emitted section holds an
                // immutable plug list.
                val pluggList = builder.build()
                SearchSection.Content(
                    id = "search-recent",
                    title = viewModel.resources.getString(R.string.recent_search),
                    plugs = pluggList,
                    kind = SearchSection.Kind.Recent
                )
            } else {
                null
            }
            // Emitting null also clears a previously shown recent row once the history becomes
            // empty.
            collector.emit(item)
        }
    }
}
