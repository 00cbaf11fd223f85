package app.search

import app.player.ProgramUtils
import app.search.model.MostPopularSection
import app.search.model.SearchContentKey
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import liveoverlay.LiveOverlayType
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.navigation.legacy.SeriesNavigationModelLegacy
import navlinks.toKey
import navlinks.toLinkItem
import no.renrolor.tv.core.common.SimpleLinkDto
import search.model.SearchUiModel
import search.network.model.CategoryItemDto
import search.network.model.PageAnalyticsSnowplow
import search.network.model.SearchResultDto
import search.network.model.SearchResultItem
import search.network.model.SearchSectionResults
import search.network.model.TitleSearch
import search.network.model.WebImage
import toast.HighlightSpans

object SearchUiMapper {
    /**
     * Plug indexes become item ids, so ids are unique only within this section.
     */
    fun mapMostPopular(section: MostPopularSection): SearchUiModel.SearchSection {
        val items = persistentListOf<SearchUiModel.SearchItem>().mutate { builder ->
            section.plugs.forEachIndexed { index, plug ->
                val links = when (val contentId = plug.contentId) {
                    is SearchContentKey.Episode -> SeriesNavigationModelLegacy(
                        SimpleLinkDto("/tv/catalog/series/" + contentId.seriesId),
                        SimpleLinkDto("/tv/catalog/programs/" + contentId.programId),
                        null,
                    )
                    is SearchContentKey.Program -> ProgramPageNavigationModelLegacy(
                        SimpleLinkDto("/tv/catalog/programs/" + contentId.programId),
                        contentId.programId,
                    )
                    is SearchContentKey.Series -> SeriesNavigationModelLegacy(
                        SimpleLinkDto("/tv/catalog/series/" + contentId.seriesId),
                        null,
                        null,
                    )
                }
                // Episodes link to both series and program pages; plain series carry no program
                // link.
                builder.add(
                    SearchUiModel.SearchItem(
                        id = "plug-$index",
                        links = links,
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
        return SearchUiModel.SearchSection(
            id = "most-popular",
            sectionType = SearchUiModel.SectionType.Popular,
            items = items,
            title = section.title,
        )
    }

    /**
     * Runs on the given dispatcher; sections with no results are dropped before indexing, so
     * sectionIndex counts only non-empty sections.
     */
    suspend fun toSearchUiModel(
        titleSearch: TitleSearch,
        query: String,
        dispatchers: CoroutineDispatcher,
    ): SearchUiModel = withContext(dispatchers) {
        // Filtering first keeps empty sections out of both the output and the analytics indexes.
        val nonEmptySections = titleSearch.searchSections.filter { it.results.isNotEmpty() }
        val sections = nonEmptySections.mapIndexed { sectionIndex, element ->
            val pageAnalytics: PageAnalyticsSnowplow = titleSearch.analytics.pageAnalytics
            when (element) {
                is SearchSectionResults.Categories -> {
                    val categoryItems = persistentListOf<SearchUiModel.CategoryItem>().mutate { builder ->
                        for (key in element.plugs) {
                            val analytics = ProgramUtils.getPageAnalytics(key.analytics.id, pageAnalytics)
                            val links = key.toLinkItem(false)
                            // Items without an accessibility type get no live overlay type.
                            val type = when (key.accessibilityType) {
                                null -> null
                                CategoryItemDto.AccessibilityType.Synstolk -> LiveOverlayType.Synstolk
                                CategoryItemDto.AccessibilityType.Tegnspraak -> LiveOverlayType.Tegnspraak
                            }
                            // Categories pass the section title as both the analytics name and the
                            // section title.
                            val sectionEvent = ProgramUtils.toSectionEvent(analytics, element.title, element.title, sectionIndex)
                            builder.add(
                                SearchUiModel.CategoryItem(
                                    title = key.title,
                                    type = type,
                                    links = links,
                                    analytics = analytics,
                                    sectionEvent = sectionEvent,
                                )
                            )
                        }
                    }
                    SearchUiModel.CategoriesSection(
                        categoryList = SearchUiModel.CategoryList(items = categoryItems),
                    )
                }
                is SearchSectionResults.Episodes -> {
                    val sectionTitle = element.title
                    val episodes = persistentListOf<SearchUiModel.SearchItem>().mutate { builder ->
                        element.episodes.forEachIndexed { episodeIndex, episode ->
                            val titleHighlights = episode.titleHighlights
                            val description = episode.description
                            // A missing description gives null accessibility text; otherwise the
                            // highlight markers are inserted into it.
                            val accessibilityText = if (description != null) {
                                HighlightSpans.insertHighlightMarkers(description, episode.descriptionHighlights)
                            } else {
                                null
                            }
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
                    SearchUiModel.SearchSection(
                        id = "Episodes",
                        title = sectionTitle,
                        items = episodes,
                        sectionType = SearchUiModel.SectionType.Episodes,
                    )
                }
                is SearchSectionResults.SeriesOrPrograms -> {
                    // Collections carry no title highlights, so their titles are shown without
                    // markers.
                    val resultItems = persistentListOf<SearchUiModel.SearchItem>().mutate { builder ->
                        element.items.forEachIndexed { resultIndex, resultItem ->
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
                            // Series and program items get an empty section title and an empty
                            // subtitle.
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
                    SearchUiModel.SearchSection(
                        id = "SeriesOrPrograms",
                        title = null,
                        items = resultItems,
                        sectionType = SearchUiModel.SectionType.SeriesOrPrograms,
                    )
                }
            }
        }
        // With only the title row, the model is built with the empty-result flags and two resource
        // ids; otherwise those ids are null.
        if (sections.isEmpty()) {
            SearchUiModel(
                listOf(SearchUiModel.SearchTitle(query)),
                true,
                false,
                true,
                false,
                false,
                false,
                2131886989,
                2131886988,
            )
        } else {
            // The search title row always comes first, ahead of the result sections.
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
     * Item ids repeat the "plug-index" pattern, so two sections can share the same id.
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
    ): SearchUiModel.SearchItem {
        val links = result.toLinkItem(true)
        val snowplowEntity = ProgramUtils.getPageAnalytics(result.analytics.id, pageAnalytics)
        val id = "plug-$index"
        val title = HighlightSpans.insertHighlightMarkers(result.title, titleHighlights)
        val images = webImages.map { it.toImage() }.toPersistentList()
        // A null subtitle becomes an empty string, so the item's subtitle is never null.
        val subTitleText = subTitle ?: ""
        val contentId = result.toKey()
        // The snowplow entity looked up from page analytics is reused to build the section event.
        val snowplowPlug = ProgramUtils.toSectionEvent(snowplowEntity, result.analyticsName, sectionTitle, sectionIndex)
        return SearchUiModel.SearchItem(
            id = id,
            links = links,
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
