/*
 * Turns deep-link parameters into a back stack of TV navigation models, and registers the
 * deep-link routes that produce it. `createEntry` checks `seriesId`, then `prfId`, then
 * `channelId`, then `pageId`, and the first non-null one decides the stack. It returns null when
 * none of them is set. The companion's `factory` rebuilds an instance from parsed parameters. The
 * stack it yields always starts with a root screen, so back navigation has somewhere to go.
 */
package no.renrolor.tv.core.common.navigation.model

import androidx.navigation.navDeepLink
import no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel
import no.renrolor.tv.core.common.navigation.model.ChildLivePageNavigationModel
import app.navigation2.modelRegistry
import app.navigation2.LiveDeepLink
import app.navigation2.NavigationEntryFactory
import app.navigation2.NavigationModelFactory
import app.navigation2.ProgramDeepLink
import app.navigation2.ProgrammerDeepLink
import app.navigation2.SeriesDeepLink
import app.navigation2.SeriesEpisodeDeepLink
import app.navigation2.SeriesSeasonDeepLink
import app.navigation2.SeriesSeasonEpisodeDeepLink
import kotlin.time.Duration
import epg.ChannelId
import epg.PageIdentifier
import epg.ProgramId
import epg.SeasonId
import epg.SelrilixIdentifier
import epg.SeriesId
import kotlinx.serialization.Serializable
import playback.navigation.PlayerNavigationFactory

@Serializable
data class DeepLinkNavigationModelTv(
    val destination: String? = null,
    val seriesId: String? = null,
    val seasonId: String? = null,
    val prfId: String? = null,
    val channelId: String? = null,
    val pageId: PageIdentifier? = null,
    val isEpg: Boolean = false,
    val isSafe: Boolean = false,
    val startTime: Duration? = null,
    val autoplay: Boolean = false,
) : NavigationEntryFactory<NavigationModelTv>, NavigationModelTv {
    /**
     * For the series, program and channel branches, the matched id is reported through
     * `updateSubtitlesUseCase` before the list is built; the page branch reports nothing. `about`
     * is only invoked in the channel branch. Example: `seriesId="s1"`, `prfId="p1"`,
     * `autoplay=false`, `startTime=null` gives `[Frontpage, Series(s1, null, p1)]`. Setting
     * `autoplay=true` adds a player entry for `p1` on top.
     */
    override fun createEntry(about: () -> Boolean, updateSubtitlesUseCase: (SelrilixIdentifier) -> Unit): List<NavigationModelTv>? {
        return when {
            seriesId != null -> {
                updateSubtitlesUseCase(SeriesId(seriesId))
                buildList {
                    // Frontpage() goes first so that back navigation from the deep-linked screen
                    // lands on the front page.
                    add(PageNavigationModel.Frontpage())
                    val seasonIdSerialized =
                        seasonId?.let {
                            SeasonId(
                                it,
                            )
                        }
                    val prfIdSerialized = prfId?.let { ProgramId(it) }
                    add(SeriesNavigationModel(SeriesId(seriesId), seasonIdSerialized, prfIdSerialized))
                    // A player entry needs both a program id and either `autoplay` or a
                    // `startTime`. A `startTime` alone is enough here, unlike the program branch
                    // below.
                    if (autoplay || startTime != null) {
                        if (prfId != null) {
                            add(PlayerNavigationFactory.forProgram(this@DeepLinkNavigationModelTv, prfId, startTime))
                        }
                    }
                }
            }

            // Reached only when `seriesId` is null, so a link carrying both ids opens the series
            // screen. Here only `autoplay` adds the player; `startTime` is still passed to the
            // program screen.
            prfId != null -> {
                updateSubtitlesUseCase(ProgramId(prfId))
                buildList {
                    add(PageNavigationModel.Frontpage())
                    add(ProgramNavigationModel(ProgramId(prfId), startTime))
                    if (autoplay) add(PlayerNavigationFactory.forProgram(this@DeepLinkNavigationModelTv, prfId, startTime))
                }
            }

            channelId != null -> {
                updateSubtitlesUseCase(ChannelId(channelId))
                buildList {
                    // The result of `about()` picks the screen placed under the channel player:
                    // the child live page when true, the channel selector otherwise. The player is
                    // always added on top.
                    if (about.invoke()) add(ChildLivePageNavigationModel) else add(ChannelSelectorNavigationModel)
                    add(PlayerNavigationFactory.forChannel(this@DeepLinkNavigationModelTv, channelId))
                }
            }

            // Builds categories overview, then the parent page, then the subpage if any.
            // `PageIdentifier(pageId.pageId, null)` strips the subpage for the middle entry.
            // Example: page "a" with subpage "b" gives `[CategoriesOverview, Page(a, null),
            // Page(a, b)]`, while page "a" alone stops after `Page(a, null)`.
            pageId != null -> {
                buildList {
                    add(PageNavigationModel.CategoriesOverview)
                    add(PageNavigationModel.Page(page = PageIdentifier(pageId.pageId, null)))
                    if (pageId.subpageId != null) {
                        add(PageNavigationModel.Page(page = pageId))
                    }
                }
            }

            else -> null
        }
    }

    /**
     * Null when the link carried no destination.
     */
    override fun routeName(): String? {
        return destination
    }

    /**
     * Compares all ten constructor properties, including `isSafe` and `startTime`, so two links
     * differing only in start position are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeepLinkNavigationModelTv) return false

        if (destination != other.destination) return false
        if (seriesId != other.seriesId) return false
        if (seasonId != other.seasonId) return false
        if (prfId != other.prfId) return false
        if (channelId != other.channelId) return false
        if (pageId != other.pageId) return false
        if (isEpg != other.isEpg) return false
        if (isSafe != other.isSafe) return false
        if (startTime != other.startTime) return false
        if (autoplay != other.autoplay) return false

        return true
    }

    /**
     * Hashes the same ten properties that `equals` compares, which keeps the two consistent; a
     * null property contributes 0.
     */
    override fun hashCode(): Int {
        var result = destination?.hashCode() ?: 0
        result = 31 * result + (seriesId?.hashCode() ?: 0)
        result = 31 * result + (seasonId?.hashCode() ?: 0)
        result = 31 * result + (prfId?.hashCode() ?: 0)
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + (pageId?.hashCode() ?: 0)
        result = 31 * result + isEpg.hashCode()
        result = 31 * result + isSafe.hashCode()
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + autoplay.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeepLinkNavigationModelTv(destination=$destination, seriesId=$seriesId, seasonId=$seasonId, prfId=$prfId, channelId=$channelId, pageId=$pageId, isEpg=$isEpg, isSafe=$isSafe, startTime=$startTime, autoplay=$autoplay)"
    }

    companion object {
        val noParams = modelRegistry

        val routes =
            listOf(
                navDeepLink(
                    "nrktv://serie",
                    DeepLinkNavigationModelTv::class,
                    noParams,
                    SeriesDeepLink,
                ),
                navDeepLink(
                    "nrktv://serie",
                    DeepLinkNavigationModelTv::class,
                    noParams,
                    SeriesEpisodeDeepLink,
                ),
                navDeepLink(
                    "nrktv://serie",
                    DeepLinkNavigationModelTv::class,
                    noParams,
                    SeriesSeasonDeepLink,
                ),
                navDeepLink(
                    "nrktv://serie",
                    DeepLinkNavigationModelTv::class,
                    noParams,
                    SeriesSeasonEpisodeDeepLink,
                ),
                navDeepLink(
                    "nrktv://program",
                    DeepLinkNavigationModelTv::class,
                    noParams,
                    ProgramDeepLink,
                ),
                navDeepLink(
                    "nrktv://live",
                    DeepLinkNavigationModelTv::class,
                    noParams,
                    LiveDeepLink,
                ),
                navDeepLink(
                    "nrktv://programmer",
                    DeepLinkNavigationModelTv::class,
                    noParams,
                    ProgrammerDeepLink,
                ),
            )

        /**
         * `isSafe` is not among the factory's parameters, so models built here keep its default of
         * false.
         */
        val factory =
            object : NavigationModelFactory<NavigationEntryFactory<NavigationModelTv>> {
                override fun createModel(
                    destination: String?,
                    seriesId: String?,
                    seasonId: String?,
                    prfId: String?,
                    channelId: String?,
                    pageId: PageIdentifier?,
                    isEpg: Boolean,
                    startTime: Duration?,
                    autoplay: Boolean,
                ): NavigationEntryFactory<NavigationModelTv> =
                    DeepLinkNavigationModelTv(
                        destination,
                        seriesId,
                        seasonId,
                        prfId,
                        channelId,
                        pageId,
                        isEpg,
                        startTime = startTime,
                        autoplay = autoplay,
                    )
            }
    }
}
