/*
 * Loads series pages, seasons, navigation, primary actions and paged episode lists for the active
 * profile, and turns the API responses into domain models. Most loads first read the active
 * profile's content group and age restriction, which are null when no profile is active, and pass
 * them to the series API. The season and load-more paths run their episode lists through
 * attachProgress before converting them with toEpisodeDomainModels. Most fetch failures become
 * null or a disabled placeholder item, with cancellation rethrown, while loadSeries signals unsafe
 * or gone content by throwing domain exceptions.
 */
package library.series.data

import adapters.content.ContentResult
import app.common.ImageSelector
import app.compose3.toSelrilixString
import app.episode.ContentItem
import app.episode.item.EpisodeListItem
import app.preferences2.DebugFlag
import app.preferences2.DebugFlags
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import app.profile.data.isLoggedIn
import app.progress.PlaybackProgressApi
import app.series.SeriesHelpers
import app.series.filterSeriesItems
import app.series.toEpisodeDomainModels
import app.series.unavailable.UnavailableSeriesData
import app.series2.LoadedEpisodes
import app.series2.Season
import app.series2.SeasonNode
import app.series2.Series
import app.ui.text.UiText
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import app.catalog.network.SeriesApi
import program.mapping.ContentItemFactory
import app.catalog.network.ProgramContextApi
import snowplow.types.SnowplowPlug
import snowplow.types.SnowplowPlugContent
import snowplow.types.SnowplowPlugSection
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.core.common.toSlug
import no.renrolor.tv.library.series.domain.exception.TelroVexException
import no.renrolor.tv.library.series.domain.exception.UnsafeContentException
import epg.SeasonId
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * All profile-dependent values are re-read from profileProvider on every call, so a profile switch
 * takes effect on the next load without recreating the repository.
 */
internal class SeriesRepository(
    private val progressRepository: PlaybackProgressApi,
    private val api: SeriesApi,
    private val debugFlags: DebugFlags,
    private val featureFlags: FeatureFlagProvider,
    private val profileProvider: ProfileStore,
    private val programContextApi: ProgramContextApi,
) {
    /**
     * Returns a new list in the same order as items, each item carrying the progress looked up for
     * its slug and lowercased id.
     */
    private suspend fun attachProgress(
        items: List<ContentItem>,
        links: List<TemplatedLinkDto>,
    ): List<ContentItem> {
        // Runs once with all progress links, before any per-item fetchProgress lookup below.
        progressRepository.fetchLinks(links)
        return items.map { contentItem ->
            contentItem.withProgress(
                progressRepository.fetchProgress(
                    contentItem.slug,
                    contentItem.id.lowercase(Locale.getDefault()),
                ),
            )
        }
    }

    /**
     * Returns null when the navigation fetch fails for any reason other than cancellation, so
     * callers must handle a missing navigation rather than an empty one.
     */
    suspend fun loadNavigation(seriesId: String): ImmutableList<SeasonNode.Season>? {
        val active = profileProvider.session.activeProfile
        val contentGroup = active?.contentGroup?.value
        val sections =
            try {
                api.fetchSeriesNavigation(seriesId, contentGroup).sections
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                return null
            }
        // Only the sections that filterSeriesItems keeps are returned, as season nodes.
        return filterSeriesItems(sections)
    }

    /**
     * Never throws on a failed fetch: it returns a disabled "failure" item instead, so the page
     * can always show a primary action.
     */
    suspend fun loadSeriesPage(
        seriesId: String,
        seasonId: String?,
    ): EpisodeListItem {
        val active = profileProvider.session.activeProfile
        // Logged-out users are sent as the literal profile "anonymous".
        val profile = active?.profileId ?: "anonymous"
        val contentGroup = active?.contentGroup?.value
        val ageRestriction = active?.ageRestriction
        val apiResponse =
            try {
                // A null season and the "extramaterial" season both use the series-level primary
                // action; any other season id requests that season's own primary action.
                if (seasonId == null || seasonId == "extramaterial") {
                    api.fetchPrimaryAction(
                        profile,
                        "series",
                        seriesId,
                        contentGroup,
                        ageRestriction,
                    )
                } else {
                    api.fetchSeasonPrimaryAction(
                        profile,
                        "series",
                        seriesId,
                        seasonId,
                        contentGroup,
                        ageRestriction,
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                null
            }
        // A null response here only comes from the catch above, which means the request failed.
        return if (apiResponse != null) {
            ContentItemFactory.buildItem(
                apiResponse,
                seriesId,
            )
        } else {
            // The fallback item has the fixed id "failure", no profile or season id, and asks the
            // UI to scroll to the episode list.
            EpisodeListItem.Disabled(
                id = "failure",
                prfId = null,
                seasonId = null,
                title =
                    UiText
                        .StringResource(
                            R.string.disabled_button_message_failure,
                        ).toSelrilixString(),
                subtitle = null,
                accessibilityText = "",
                scrollToEpisodeList = true,
                snowplowPlug =
                    SnowplowPlug(
                        content =
                            SnowplowPlugContent(
                                id = seriesId,
                                kind = "tvseries",
                                source = "prf",
                            ),
                        section =
                            SnowplowPlugSection(
                                id = "primary_action",
                                index = 2,
                                name = "failure",
                            ),
                        recommendationId =
                            buildList { add("highlighted") }
                                .joinToString(
                                    separator = "-",
                                ),
                    ),
                null,
                null,
            )
        }
    }

    /**
     * The seasonKey is used only as the section type of the built episodes; the seasonId alone
     * picks the endpoint.
     */
    suspend fun loadSeason(
        seasonId: String,
        seriesId: String,
        seasonKey: String,
    ): Season? {
        val active = profileProvider.session.activeProfile
        val contentGroup = active?.contentGroup?.value
        val ageRestriction = active?.ageRestriction
        val seasonDto =
            try {
                // "extramaterial" is a reserved season id that goes to the extra-material endpoint
                // instead of a numbered season.
                if (seasonId == "extramaterial") {
                    api.fetchExtramaterial(seriesId, contentGroup, ageRestriction)
                } else {
                    api.fetchSeason(seriesId, seasonId, contentGroup, ageRestriction)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                // Any fetch failure yields null instead of a partial Season.
                return null
            }
        // Fall back to the season's instalments when no episodes are embedded
        val episodeList: List<ContentItem> =
            seasonDto.embedded.episodes ?: seasonDto.embedded.instalments ?: emptyList()
        // The progress links are copied into a persistent list before being handed to
        // attachProgress.
        val listWithProgress =
            attachProgress(
                episodeList,
                seasonDto.links.progresses.toPersistentList(),
            )
        // Only each backdrop's url and width are kept for image selection.
        val backdropImages =
            (
                seasonDto.backdropImages.map { image ->
                    ImageSelector.Image(
                        image.url,
                        image.width,
                    )
                }
            ).toImmutableList()
        // loadMoreUrl is always null here, so a season loaded this way offers no further paging.
        return Season(
            title = UiText.DynamicString(seasonDto.titles.title),
            episodes =
                toEpisodeDomainModels(
                    list = listWithProgress,
                    programId = seriesId,
                    isLoggedIn = profileProvider.session.isLoggedIn,
                    seasonSlug = seasonDto.links.self.toSlug(),
                    sectionType = seasonKey,
                    imageTitle = seasonDto.titles.title,
                ),
            seasonId = SeasonId(seasonId),
            trailerUrl = seasonDto.links.trailer,
            loadMoreUrl = null,
            backdropImages = backdropImages,
            hasAvailableEpisodes = seasonDto.hasAvailableEpisodes,
        )
    }

    /**
     * Unlike the other loads, fetch errors are not caught here and reach the caller, and unsafe or
     * gone content is signalled by throwing.
     */
    suspend fun loadSeries(
        seriesId: String,
        sectionKey: String,
    ): Series {
        val active = profileProvider.session.activeProfile
        val isLoggedIn = profileProvider.session.isLoggedIn
        val contentGroup = active?.contentGroup?.value
        val ageRestriction = active?.ageRestriction
        // The debug preview flag is passed straight to the API along with the profile
        // restrictions.
        val preview = debugFlags.isEnabled(DebugFlag.SERIES_PAGE_PREVIEW)
        return when (
            val fetch =
                api.fetchSeries(
                    seriesId,
                    contentGroup,
                    ageRestriction,
                    preview,
                    20,
                )
        ) {
            is ContentResult.Safe -> {
                // withExtraLink is applied before building, so the built item sees the response
                // with that link added.
                val seriesDto = fetch.value.withExtraLink()
                // Logged-out users never trigger the program-context request; the filter returns
                // null for them without a network call.
                val cwLastFilter: suspend (String) -> String? = { id ->
                    if (isLoggedIn) fetchLinkText(id) else null
                }
                // The feature flag only switches whether episode images are used when building the
                // series item.
                val seriesNavigationEnabled = featureFlags.isEnabled(FeatureFlagKey.SERIES_NAVIGATION_SECTIONS)
                with(SeriesHelpers) { seriesDto.buildSeriesItem(
                    showAll = isLoggedIn,
                    programId = sectionKey,
                    fetchSeriesFilter = cwLastFilter,
                    useEpisodeImages = seriesNavigationEnabled,
                ) }
            }

            is ContentResult.Unsafe -> {
                // The display message may be null when the Unsafe result carries no body.
                throw UnsafeContentException(
                    fetch.value
                        ?.inappropriateContent
                        ?.displayMessage,
                )
            }

            is ContentResult.Gone -> {
                // A Gone result with no body falls back to UnsafeContentException; that exception
                // is thrown while the TelroVexException argument is still being built, so the
                // caller sees UnsafeContentException, not TelroVexException.
                throw TelroVexException(
                    fetch.value
                        ?.let {
                            // The dialog's back action is filled from the close action text of the
                            // unavailable content.
                            val unavailableContent = it.unavailableContent
                            UnavailableSeriesData(
                                displayMessage = unavailableContent.displayMessage,
                                displayHelpText = unavailableContent.displayHelpText,
                                displayActionBack = unavailableContent.displayActionClose,
                                displayActionDeleteFavourite = unavailableContent.displayActionDeleteFavourite,
                                favouriteLink = it.links.favourite,
                            )
                        } ?: throw UnsafeContentException(null),
                )
            }
        }
    }

    /**
     * Resolves a slug for the program's season link, falling back to its extra-material link, and
     * returns null when neither exists or the request fails.
     */
    suspend fun fetchLinkText(seriesId: String): String? =
        try {
            val context = programContextApi.fetchProgramContext(seriesId)
            val links = context.links
            // The season link is templated and is converted to a simple link before taking the
            // slug, while the extra-material link is used as is.
            val seasonDto = links.season?.asSimpleLink() ?: links.extraMaterial
            seasonDto?.toSlug()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        }

    /**
     * Fetches the page behind dto.href and returns null on any failure other than cancellation, so
     * a failed page can be retried by the caller.
     */
    suspend fun loadMore(
        dto: SimpleLinkDto,
        seriesId: String,
    ): LoadedEpisodes? {
        val active = profileProvider.session.activeProfile
        val isLoggedIn = profileProvider.session.isLoggedIn
        val contentGroup = active?.contentGroup?.value
        val ageRestriction = active?.ageRestriction
        val response =
            try {
                // Only the href of the link is used; the profile's restrictions are sent again
                // with each page.
                api.fetchInstalmentByLink(
                    dto.href,
                    contentGroup,
                    ageRestriction,
                )
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                return null
            }
        val withProgress =
            attachProgress(
                response.embedded.instalments,
                response.links.progresses,
            )
        return LoadedEpisodes(
            loadMoreLink = response.links.next,
            episodes =
                toEpisodeDomainModels(
                    list = withProgress,
                    programId = seriesId,
                    isLoggedIn = isLoggedIn,
                    seasonSlug = SeasonId.ALL_EPISODES_SEASON_KEY,
                    sectionType = null,
                    imageTitle = null,
                ),
        )
    }
}
