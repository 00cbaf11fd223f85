/*
 * Turns search data into UI models: the most-popular section becomes one content section, and a
 * title search becomes a screen model. In that screen model a title row for the query comes first,
 * followed by one section for each non-empty result group. Category, episode and
 * series/program/collection groups each map their items in order, and episode and series/program
 * items are built through toSearchItem. That method derives links, analytics, content key,
 * highlighted title and images from each result. Every item gets the id "plug-<index>", counted
 * within its own section.
 */
package app.search

import analytics.mapping.toPageAnalytics
import analytics.mapping.toSectionEvent
import app.search.model.MostPopularSection
import app.search.model.SearchContentKey
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import liveoverlay.SpecialCase
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.navigation.legacy.SeriesNavigationModelLegacy
import navlinks.toKey
import navlinks.toLinkItem
import no.renrolor.tv.R
import no.renrolor.tv.core.common.SimpleLinkDto
import search.model.Category
import search.model.CategorySection
import search.model.SearchSection
import search.model.SearchUiModel
import search.network.model.CategoryItemDto
import search.network.model.PageAnalyticsSnowplow
import search.network.model.SearchResultDto
import search.network.model.SearchResultItem
import search.network.model.SearchSectionResults
import search.network.model.TitleSearch
import search.network.model.WebImage
import toast.insertHighlightMarkers

object SearchUiMapper {
    /**
     * Builds links straight from the content key, not from the plugs' own link fields: an episode
     * links to its series path and its program path, a program links to its program path, and a
     * series only to its series path.
     */
    fun mapMostPopular(section: MostPopularSection): SearchSection.Content {
        // mutate fills a mutable builder and returns a persistent list, so items keep plug order;
        // index 3 yields the id "plug-3".
        val items = persistentListOf<SearchSection.Item>().mutate { builder ->
            section.plugs.forEachIndexed { index, plug ->
                val links = when (val contentId = plug.contentId) {
                    is SearchContentKey.Episode -> SeriesNavigationModelLegacy(
                        SimpleLinkDto("/tv/catalog/series/" + contentId.series.id),
                        SimpleLinkDto("/tv/catalog/programs/" + contentId.episode.id),
                        null,
                    )
                    is SearchContentKey.Program -> ProgramPageNavigationModelLegacy(
                        SimpleLinkDto("/tv/catalog/programs/" + contentId.program.id),
                        contentId.program.id,
                    )
                    is SearchContentKey.Series -> SeriesNavigationModelLegacy(
                        SimpleLinkDto("/tv/catalog/series/" + contentId.series.id),
                        null,
                        null,
                    )
                }
                builder.add(
                    SearchSection.Item(
                        id = "plug-$index",
                        navigationModel = links,
                        snowplowEntity = plug.snowplowEntity,
                        contentId = plug.contentId,
                        title = plug.title,
                        webImages = plug.webImages.toImmutableList(),
                        subTitle = "",
                        isCollection = false,
                        snowplowPlug = plug.snowplowPlug,
                    )
                )
            }
        }
        // The id "most-popular" and the Popular kind are fixed, so at most one such section is
        // produced for each call.
        return SearchSection.Content(
            id = "most-popular",
            kind = SearchSection.Kind.Popular,
            plugs = items,
            title = section.title,
        )
    }

    /**
     * All mapping runs inside withContext on the given dispatcher, and the caller suspends until
     * the finished model returns.
     */
    suspend fun toSearchUiModel(
        titleSearch: TitleSearch,
        query: String,
        dispatchers: CoroutineDispatcher,
    ): SearchUiModel = withContext(dispatchers) {
        // Empty groups are dropped before indexing, so they never appear and never take a section
        // index.
        val nonEmptySections = titleSearch.searchSections.filter { it.plugs.isNotEmpty() }
        // sectionIndex counts only the kept groups: given [empty Categories, Episodes, Series],
        // Episodes gets 0 and Series gets 1.
        val sections = nonEmptySections.mapIndexed { sectionIndex, element ->
            val pageAnalytics: PageAnalyticsSnowplow = titleSearch.analytics.snowplow
            when (element) {
                is SearchSectionResults.Categories -> {
                    val categoryItems = persistentListOf<Category>().mutate { builder ->
                        for (key in element.plugs) {
                            // Each item's analytics is derived from its own snowplow data combined
                            // with the page-level analytics shared by the whole search.
                            val analytics = key.analytics.snowplow.toPageAnalytics(pageAnalytics)
                            val links = key.toLinkItem(false)
                            // Adding a new accessibility constant requires a new branch here,
                            // because this when is used as a value; a null type maps to no special
                            // case.
                            val type = when (key.accessibilityType) {
                                null -> null
                                CategoryItemDto.AccessibilityType.Synstolk -> SpecialCase.Synstolk
                                CategoryItemDto.AccessibilityType.Tegnspraak -> SpecialCase.Tegnspraak
                            }
                            // The section title fills both title arguments of the section event,
                            // and the group's index is passed along with it.
                            val sectionEvent = analytics.toSectionEvent(element.title, element.title, sectionIndex)
                            builder.add(
                                Category(
                                    text = key.title,
                                    specialCase = type,
                                    navigationModel = links,
                                    snowplowEntity = analytics,
                                    snowplowPlug = sectionEvent,
                                )
                            )
                        }
                    }
                    // Category sections wrap their list in CategorySection and carry no id or kind
                    // of their own.
                    SearchUiModel.CategoriesSection(
                        categoryList = CategorySection(categories = categoryItems),
                    )
                }
                is SearchSectionResults.Episodes -> {
                    val sectionTitle = element.title
                    val episodes = persistentListOf<SearchSection.Item>().mutate { builder ->
                        element.plugs.forEachIndexed { episodeIndex, episode ->
                            val titleHighlights = episode.titleHighlights
                            // The description, with its own highlight markers, becomes the item's
                            // subtitle.
                            val description = episode.description
                            val accessibilityText = if (description != null) {
                                insertHighlightMarkers(description, episode.descriptionHighlights)
                            } else {
                                // A null subtitle is turned into "" later inside toSearchItem.
                                null
                            }
                            // Episodes pass the group title as the analytics section title, unlike
                            // series and programs, which pass "".
                            builder.add(
                                toSearchItem(
                                    episode,
                                    episodeIndex,
                                    sectionIndex,
                                    element.title,
                                    pageAnalytics,
                                    titleHighlights,
                                    episode.webImages,
                                    accessibilityText,
                                    false,
                                )
                            )
                        }
                    }
                    // A fixed id of "Episodes" means the screen holds at most one episode section.
                    SearchSection.Content(
                        id = "Episodes",
                        title = sectionTitle,
                        plugs = episodes,
                        kind = SearchSection.Kind.Episodes,
                    )
                }
                is SearchSectionResults.SeriesProgramsAndCollections -> {
                    val resultItems = persistentListOf<SearchSection.Item>().mutate { builder ->
                        element.plugs.forEachIndexed { resultIndex, resultItem ->
                            val isCollection = resultItem is SearchResultItem.SearchResultCollection
                            val titleHighlights = when (resultItem) {
                                is SearchResultItem.SearchResultCollection -> null
                                is SearchResultItem.SearchResultProgram -> resultItem.titleHighlights
                                is SearchResultItem.SearchResultSeries -> resultItem.titleHighlights
                            }
                            val webImages = when (resultItem) {
                                is SearchResultItem.SearchResultCollection -> resultItem.webImages
                                is SearchResultItem.SearchResultProgram -> resultItem.webImages
                                is SearchResultItem.SearchResultSeries -> resultItem.webImages
                            }
                            // An empty section title and an empty subtitle are passed here, to
                            // match the untitled section built below.
                            builder.add(
                                toSearchItem(
                                    resultItem,
                                    resultIndex,
                                    sectionIndex,
                                    "",
                                    pageAnalytics,
                                    titleHighlights,
                                    webImages,
                                    "",
                                    isCollection,
                                )
                            )
                        }
                    }
                    // The title is null here, whereas the episode section keeps its group title.
                    SearchSection.Content(
                        id = "SeriesOrPrograms",
                        title = null,
                        plugs = resultItems,
                        kind = SearchSection.Kind.SeriesOrPrograms,
                    )
                }
            }
        }
        // True only when every group was empty or none arrived.
        if (sections.isEmpty()) {
            // The no-results model still keeps the query title row and adds the no-results title
            // and body string resources along with its own flag values.
            SearchUiModel(
                listOf(SearchUiModel.SearchTitle(query)),
                true,
                false,
                true,
                false,
                false,
                false,
                R.string.search_no_results_title,
                R.string.search_no_results_body,
            )
        } else {
            // The title row is placed ahead of the mapped sections, and both message resources are
            // null.
            SearchUiModel(
                listOf(SearchUiModel.SearchTitle(query)) + sections,
                false,
                false,
                false,
                false,
                false,
                false,
                null,
                null,
            )
        }
    }

    /**
     * Shared by episode and series/program mapping; callers choose the highlights, images,
     * subtitle and collection flag, because these differ by result type.
     */
    fun toSearchItem(
        result: SearchResultDto,
        index: Int,
        sectionIndex: Int,
        sectionTitle: String,
        pageAnalytics: PageAnalyticsSnowplow,
        titleHighlights: List<List<Int>>?,
        webImages: List<WebImage>,
        subTitle: String?,
        isCollection: Boolean,
    ): SearchSection.Item {
        val links = result.toLinkItem(true)
        val snowplowEntity = result.analytics.snowplow.toPageAnalytics(pageAnalytics)
        // The id depends only on the position within the section, so items in different sections
        // can share an id.
        val id = "plug-$index"
        val title = insertHighlightMarkers(result.title, titleHighlights)
        val images = webImages.map { it.toWebImageModel() }.toPersistentList()
        val subTitleText = subTitle ?: ""
        val contentId = result.toKey()
        // Uses the result's analyticsName together with the caller's section title and section
        // index.
        val snowplowPlug = snowplowEntity.toSectionEvent(result.analyticsName, sectionTitle, sectionIndex)
        return SearchSection.Item(
            id = id,
            navigationModel = links,
            snowplowEntity = snowplowEntity,
            contentId = contentId,
            title = title,
            webImages = images,
            subTitle = subTitleText,
            isCollection = isCollection,
            snowplowPlug = snowplowPlug,
        )
    }
}
