/*
 * Turns a title search response into a results state with at most one series/programs/collections
 * section, one episode section and one category section. Each plug is mapped to a display item
 * with images, highlighted text, a navigation model and analytics. Those analytics combine the
 * plug's own data with the page's analytics and the section's position.
 */
package app.search

import analytics.mapping.toPageAnalytics
import analytics.mapping.toSectionEvent
import app.compose3.SelrilixString.Factory.ofHighlighted
import app.search.model.SearchContentKey
import kotlinx.collections.immutable.toImmutableList
import liveoverlay.SpecialCase
import navlinks.toKey
import navlinks.toLinkItem
import search.model.Category
import search.model.CategorySection
import search.model.EpisodeItem
import search.model.EpisodeSection
import search.model.SearchState
import search.model.SeriesProgramsAndCollectionsSection
import search.model.SeriesProgramsOrCollection
import search.network.model.CategoryItemDto
import search.network.model.SearchResultItem
import search.network.model.SearchSectionResults
import search.network.model.TitleSearch

/**
 * Maps a title search to its result sections. Sections without plugs are dropped before indexing,
 * so sectionIndex counts only non-empty sections; with none left the result is NoResultsState.
 */
fun TitleSearch.toSearchResult(): SearchState {
    // This is the page-level analytics that every plug's entity is built against.
    val pageAnalytics = analytics.snowplow
    // Filtering first means the positions handed to analytics skip empty sections. For example,
    // with [empty series, episodes, categories], the episodes get index 0 and the categories index
    // 1.
    val nonEmptySections = searchSections.filter { it.plugs.isNotEmpty() }
    if (nonEmptySections.isEmpty()) return SearchState.RecentSearchState.NoResultsState
    // Each of these stays null when no section of its kind remains. If two sections share a kind,
    // the later one overwrites the earlier.
    var seriesOrStandalone: SeriesProgramsAndCollectionsSection? = null
    var episodes: EpisodeSection? = null
    var categories: CategorySection? = null
    // The index is passed into every plug's section event. The category section is built without
    // it, but its plugs still carry it.
    nonEmptySections.forEachIndexed { sectionIndex, section ->
        when (section) {
            is SearchSectionResults.SeriesProgramsAndCollections -> seriesOrStandalone = SeriesProgramsAndCollectionsSection(
                sectionIndex,
                section.plugs.map { item ->
                    val entity = item.analytics.snowplow.toPageAnalytics(pageAnalytics)
                    // Collections have no title highlights, so their titles are built with null
                    // highlights.
                    val (webImages, titleHighlights) = when (item) {
                        is SearchResultItem.SearchResultSeries -> item.webImages to item.titleHighlights
                        is SearchResultItem.SearchResultProgram -> item.webImages to item.titleHighlights
                        is SearchResultItem.SearchResultCollection -> item.webImages to null
                    }
                    // Series, programs and collections pass an empty string as the second
                    // section-event argument, where episodes pass the section title.
                    SeriesProgramsOrCollection(
                        images = webImages.map { it.toWebImageModel() }.toImmutableList(),
                        title = item.title.ofHighlighted(titleHighlights),
                        contentId = item.toKey(),
                        navigationModel = item.toLinkItem(true),
                        snowplowEntity = entity,
                        isCollection = item is SearchResultItem.SearchResultCollection,
                        snowplowPlug = entity.toSectionEvent(item.analyticsName, "", sectionIndex),
                    )
                }.toImmutableList()
            )

            is SearchSectionResults.Episodes -> episodes = EpisodeSection(
                sectionIndex,
                section.plugs.map { episode ->
                    val entity = episode.analytics.snowplow.toPageAnalytics(pageAnalytics)
                    // A missing description stays null, because the highlighting is only applied
                    // through the safe call.
                    EpisodeItem(
                        images = episode.webImages.map { it.toWebImageModel() }.toImmutableList(),
                        title = episode.title.ofHighlighted(episode.titleHighlights),
                        description = episode.description?.ofHighlighted(episode.descriptionHighlights),
                        contentId = SearchContentKey.Episode(episode = episode.contentId, series = episode.seriesId),
                        navigationModel = episode.toLinkItem(true),
                        snowplowEntity = entity,
                        snowplowPlug = entity.toSectionEvent(episode.analyticsName, section.title, sectionIndex),
                    )
                }.toImmutableList(),
                section.title,
            )

            is SearchSectionResults.Categories -> categories = CategorySection(
                section.plugs.map { category ->
                    val entity = category.analytics.snowplow.toPageAnalytics(pageAnalytics)
                    // Categories use the section title for both section-event text arguments.
                    Category(
                        text = category.title,
                        specialCase = when (category.accessibilityType) {
                            // The `when` covers null and each listed accessibility type, so a
                            // category without one has no special case. Adding a type means adding
                            // a branch here.
                            null -> null
                            CategoryItemDto.AccessibilityType.Synstolk -> SpecialCase.Synstolk
                            CategoryItemDto.AccessibilityType.Tegnspraak -> SpecialCase.Tegnspraak
                        },
                        navigationModel = category.toLinkItem(false),
                        snowplowEntity = entity,
                        snowplowPlug = entity.toSectionEvent(section.title, section.title, sectionIndex),
                    )
                }.toImmutableList()
            )
        }
    }
    // Any of the three sections may be null here, because only the kinds actually present were
    // assigned.
    return SearchState.RecentSearchState.ResultsState(seriesOrStandalone, episodes, categories)
}
