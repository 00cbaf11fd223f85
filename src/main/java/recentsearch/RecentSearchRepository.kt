/*
 * Rebuilds recent-search entries into display models by refetching each one from the catalog,
 * loads the popular-searches section, and saves or deletes recent-search entries per user. The
 * three map functions share one shape: fetch by the stored link, build a RecentSearchModel when
 * the result is Safe, and log and return null when it is Unsafe or Gone. Saving and deleting both
 * build the stored link with toSimpleLink, so a key deletes exactly the entry it saved. Logged-out
 * users all share one fixed user id string. Stored analytics fields come back as a SnowplowEntity
 * through buildPreviousResult.
 */
package recentsearch

import adapters.content.ContentResult
import analytics.PlugContent
import analytics.PlugSource
import analytics.mapping.toPageAnalytics
import analytics.mapping.toSectionEvent
import app.catalog.network.ProgramPageApi
import app.catalog.network.SeriesApi
import app.common.AppHelper
import app.common.ImageSelector
import app.preferences2.DebugFlag
import app.preferences2.DebugFlags
import app.profile.data.ActiveProfile
import app.recentsearch.RecentSearchDao
import app.recentsearch.RecentSearchItem
import app.search.model.MostPopularPlug
import app.search.model.MostPopularSection
import app.search.model.PopularSearchModel
import app.search.model.RecentSearchModel
import app.search.model.SearchContentKey
import epg.ProgramId
import epg.SeriesId
import kotlinx.collections.immutable.toPersistentList
import logging.Logger
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.toSlug
import search.network.model.PlugItem
import logging.reportNonFatal
import snowplow.types.SnowplowContent
import snowplow.types.SnowplowEntity

/**
 * Holds no mutable state of its own. Stored history goes through recentSearchDao and content goes
 * through the three network APIs, while debugFlags only decides whether popular searches ask for
 * test data.
 */
class RecentSearchRepository(
    val titleSearchApi: SearchApiV2,
    private val programPageApi: ProgramPageApi,
    private val seriesApi: SeriesApi,
    private val appHelper: AppHelper,
    internal val recentSearchDao: RecentSearchDao,
    private val debugFlags: DebugFlags,
) {
    /**
     * Returns null instead of a model when the fetch is not Safe or when the page has no series
     * link, so callers can drop the entries that no longer resolve. The index is passed on only to
     * the analytics entity.
     */
    internal suspend fun mapEpisodeResult(item: RecentSearchItem, contentGroup: String, ageRestriction: String, index: Int) =
        when (val result = programPageApi.fetchProgramPageByLink(item.link.href, contentGroup, ageRestriction)) {
            is ContentResult.Safe -> {
                val seriesDto = result.value.links.seriesPage?.asSimpleLink()
                // The Episode key needs both the program id and the series id. A page with no
                // series link is reported as a non-fatal error and skipped rather than shown with
                // half a key.
                if (seriesDto == null) {
                    reportNonFatal(
                        "RecentSearchEpisode was not really an episode, because there was no series halLink",
                        item.link.toString()
                    )
                    null
                } else {
                    RecentSearchModel(
                        title = result.value.programInformation.titles.title,
                        webImages = result.value.programInformation.image.map {
                            ImageSelector.Image(it.url, it.width)
                        },
                        contentId = SearchContentKey.Episode(
                            episode = ProgramId(result.value.links.self.toSlug()),
                            series = SeriesId(seriesDto.toSlug())
                        ),
                        snowplowEntity = buildPreviousResult(item, index)
                    )
                }
            }

            is ContentResult.Unsafe -> {
                Logger.warn("Recent search episode that was previously safe, isn't anymore. Hal link ${item.link.href}")
                null
            }

            is ContentResult.Gone -> {
                Logger.warn("Recent search series that was previously safe, is now gone. Hal link ${item.link.href}")
                null
            }
        }

    /**
     * Works the same way as mapEpisodeResult but needs no series link. The key comes only from the
     * slug of the page's own self link.
     */
    internal suspend fun mapProgramResult(
        item: RecentSearchItem,
        contentGroup: String,
        ageRestriction: String,
        index: Int,
    ) = when (val result = programPageApi.fetchProgramPageByLink(item.link.href, contentGroup, ageRestriction)) {
        is ContentResult.Safe -> {
            RecentSearchModel(
                title = result.value.programInformation.titles.title,
                webImages = result.value.programInformation.image.map {
                    ImageSelector.Image(it.url, it.width)
                },
                contentId = SearchContentKey.Program(
                    program = ProgramId(result.value.links.self.toSlug())
                ),
                snowplowEntity = buildPreviousResult(item, index)
            )
        }

        is ContentResult.Unsafe -> {
            Logger.warn("Recent search program that was previously safe, isn't anymore. Hal link ${item.link.href}")
            null
        }

        is ContentResult.Gone -> {
            Logger.warn("Recent search series that was previously safe, is now gone. Hal link ${item.link.href}")
            null
        }
    }

    /**
     * Uses seriesApi instead of programPageApi. Unlike the program paths, the key comes from the
     * response's seriesId field and not from a link slug.
     */
    internal suspend fun mapSeriesResult(
        item: RecentSearchItem,
        contentGroup: String,
        ageRestriction: String,
        index: Int,
    ) = when (val result = seriesApi.fetchSeriesByLink(item.link.href, contentGroup, ageRestriction)) {
        is ContentResult.Safe -> {
            // Images can be null on a series response. orEmpty turns that into an empty image
            // list, so the model is still built.
            RecentSearchModel(
                title = result.value.titles.title,
                webImages = result.value.images.orEmpty().map {
                    ImageSelector.Image(it.url, it.width)
                },
                contentId = SearchContentKey.Series(
                    series = SeriesId(result.value.seriesId)
                ),
                snowplowEntity = buildPreviousResult(item, index)
            )
        }

        is ContentResult.Unsafe -> {
            Logger.warn("Recent search series that was previously safe, isn't anymore. Hal link ${item.link.href}")
            null
        }

        is ContentResult.Gone -> {
            Logger.warn("Recent search series that was previously safe, is now gone. Hal link ${item.link.href}")
            null
        }
    }

    /**
     * Analytics for a reopened result is attached only when both snowplowId and snowplowKind were stored.
     * If either is null the model gets no entity. The index is the item's position in the
     * recent list.
     */
    private fun buildPreviousResult(recentSearch: RecentSearchItem, index: Int): SnowplowEntity? {
        val pageId = recentSearch.snowplowId
        val sectionId = recentSearch.snowplowKind
        return if (pageId != null && sectionId != null) {
            // The stored title goes into PlugContent, but only its id and kind reach the
            // SnowplowContent. The source marks the content as a previous result.
            val pagePlug = PlugContent(pageId, sectionId, recentSearch.snowplowTitle)
            SnowplowContent(pagePlug.id, pagePlug.kind, source = PlugSource.PreviousResult.value)
        } else {
            null
        }
    }

    /**
     * Builds the catalog path that is stored as the entry's link. For example, Series with id abc
     * becomes /tv/catalog/series/abc. Episode and Program both map to the programs path, so for
     * the same id the link alone cannot tell them apart; the entry's kind field is what keeps them
     * separate.
     */
    private fun SearchContentKey.toSimpleLink(): SimpleLinkDto = when (this) {
        is SearchContentKey.Episode -> SimpleLinkDto("/tv/catalog/programs/${episode.id}")
        is SearchContentKey.Program -> SimpleLinkDto("/tv/catalog/programs/${program.id}")
        is SearchContentKey.Series -> SimpleLinkDto("/tv/catalog/series/${series.id}")
    }

    /**
     * Asks for popular searches for either the TV or the phone platform. With no active profile,
     * contentGroup and age are sent as null.
     */
    suspend fun getPopularSearches(activeProfile: ActiveProfile?): PopularSearchModel {
        val platform = if (appHelper.isTv) "androidtv" else "android"
        val dto = titleSearchApi.popularSearch(
            platform = platform,
            contentGroup = activeProfile?.contentGroup?.value,
            age = activeProfile?.age,
            isTest = debugFlags.isEnabled(DebugFlag.SHOW_STATIC_POPULAR_SEARCH)
        )

        // Each plug's page analytics combine the plug's own snowplow data with the page-level
        // snowplow data. The same value becomes the plug's entity and the base of its section
        // event. That event always uses section id most-popular, position 1 and the section title
        // as its name.
        return PopularSearchModel(
            mostPopularSection = MostPopularSection(
                title = dto.mostPopularSection.title,
                plugs = dto.mostPopularSection.plugs.map { item ->
                    val pageAnalytics = item.analytics.snowplow
                        .toPageAnalytics(dto.analytics.snowplow)
                    MostPopularPlug(
                        title = item.title,
                        webImages = item.webImages.map { it.toWebImageModel() }.toPersistentList(),
                        contentId = when (item) {
                            is PlugItem.Program -> SearchContentKey.Program(program = item.contentId)
                            is PlugItem.Series -> SearchContentKey.Series(series = item.contentId)
                            is PlugItem.Episode -> SearchContentKey.Episode(
                                episode = item.contentId,
                                series = item.seriesId
                            )
                        },
                        snowplowEntity = pageAnalytics,
                        snowplowPlug = pageAnalytics
                            .toSectionEvent(
                                sectionId = "most-popular",
                                sectionName = dto.mostPopularSection.title,
                                sectionPosition = 1
                            )
                    )
                }
            )
        )
    }

    /**
     * The entry's kind follows the key variant. The timestamp is the current time in milliseconds.
     * When data is null all three snowplow fields are stored as null, so buildPreviousResult later
     * attaches no analytics for this entry.
     */
    suspend fun saveRecentSearch(userId: String?, key: SearchContentKey, data: PlugContent?) {
        val item = RecentSearchItem(
            kind = when (key) {
                is SearchContentKey.Episode -> RecentSearchItem.Kind.EPISODE
                is SearchContentKey.Program -> RecentSearchItem.Kind.PROGRAM
                is SearchContentKey.Series -> RecentSearchItem.Kind.SERIES
            },
            link = key.toSimpleLink(),
            userId = userId ?: "USER_ID_LOGGED_OUT",
            timestamp = System.currentTimeMillis(),
            snowplowId = data?.id,
            snowplowTitle = data?.title,
            snowplowKind = data?.kind
        )

        // The insert runs before trimHistory, so the new entry is already in the table when the
        // user's history is cut back. Both calls fall back to the same logged-out id, so the trim
        // acts on the user the entry was saved under.
        recentSearchDao.insert(item)
        // Keep the stored history for this user within its limit
        recentSearchDao.trimHistory(userId = userId ?: "USER_ID_LOGGED_OUT")
    }

    /** Deletes one saved search, under the same fixed logged-out id as saveRecentSearch. */
    suspend fun deleteRecentSearch(userId: String?, key: SearchContentKey) {
        // Matches only on user id and on the link from toSimpleLink, not on the entry's kind. The
        // link must be built the same way as in saveRecentSearch or the delete finds no row.
        recentSearchDao.delete(userId ?: "USER_ID_LOGGED_OUT", key.toSimpleLink())
    }
}
