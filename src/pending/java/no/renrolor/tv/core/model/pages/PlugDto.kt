/*
 * Holds one plug: its display content, a target type, and one nullable link container per kind of
 * target, of which only the one matching targetType is read. createNavigationModel and
 * createSelrilixUrl both switch on targetType and read only that field's links. When a link is
 * absent, navigation falls back to SimpleLinkDto.EMPTY or LinkDefaults, but the selrilix lookup
 * returns null instead. UNKNOWN targets are passed to error reporting in both methods. Neither
 * method changes state, so they can be called in any order.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

import logging.ErrorLogging

import navigation.AppHelper
import navigation.NavigationModel

import destinations.LinkDefaults
import destinations.PageNavigationModel
import destinations.PlayerNavigationModel
import destinations.ProgramNavigationModel
import destinations.SeriesNavigationModel
import destinations.SnowplowLinkInfo

import kk.p_2

import no.renrolor.tv.core.common.LinkUtils
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.logging.NonFatal

import x00.a_2

@Keep
data class PlugDto(
    val id: String,
    val displayContractContent: DisplayContractContent,
    val targetType: TargetType,
    val series: LinkAndRights?,
    val channel: LinkContainer?,
    val standaloneProgram: LinkAndRights?,
    val episode: LinkAndRights?,
    val navigation: LinkAndRights?,
    val page: PageNavigation?,
    val extraMaterial: LinkAndRights?,
    val liveChannelProgram: LiveChannelProgram?,
    val eCommerce: PlugECommerceData?,
    val analytics: PlugAnalytics
) {

    companion object {
        /**
         * Every field is empty or null and targetType is UNKNOWN, so createNavigationModel on
         * EMPTY reports an error and yields an UNKNOWN model. The bare positional null fills
         * eCommerce.
         */
        val EMPTY = PlugDto(
            id = "",
            displayContractContent = DisplayContractContent.EMPTY,
            targetType = TargetType.UNKNOWN,
            series = null,
            channel = null,
            standaloneProgram = null,
            episode = null,
            navigation = null,
            page = null,
            extraMaterial = null,
            liveChannelProgram = null, null,
            PlugAnalytics("", "")
        )
    }

    /**
     * The when is used as an expression over the enum, so adding a TargetType constant fails to
     * compile until a branch is added here and in createSelrilixUrl.
     */
    fun createNavigationModel(appHelper: AppHelper): NavigationModel {
        return when (targetType) {
            TargetType.UNKNOWN -> {
                // The message embeds the full data-class toString of this plug, including every
                // nested link object.
                a_2.a.g(NonFatal("Could not create link for $this", null))
                NavigationModel(NavigationType.UNKNOWN)
            }
            TargetType.PAGE -> {
                // A missing page or self link gives a model built on SimpleLinkDto.EMPTY rather
                // than null.
                PageNavigationModel(
                    page?.links?.self ?: SimpleLinkDto.EMPTY,
                    NavigationType.PAGE
                )
            }
            TargetType.EPISODE -> {
                // The same episode opens either its series page, with the episode's program link
                // passed as the second argument, or the program page directly.
                if (appHelper.prefersSeriesPage()) {
                    SeriesNavigationModel(
                        LinkDefaults.seriesLink(episode?.links?.series),
                        LinkDefaults.programLink(episode?.links?.self),
                        null
                    )
                } else {
                    // The id comes from the same self link passed to LinkDefaults.programLink, so
                    // both are derived from one source.
                    ProgramNavigationModel(
                        LinkDefaults.programLink(episode?.links?.self),
                        LinkUtils.idOf(episode?.links?.self),
                    )
                }
            }
            TargetType.STANDALONEPROGRAM -> ProgramNavigationModel(
                LinkDefaults.programLink(standaloneProgram?.links?.self),
                LinkUtils.idOf(standaloneProgram?.links?.self),
            )
            // A series plug has no program link, so the second argument stays null.
            TargetType.SERIES -> SeriesNavigationModel(
                LinkDefaults.seriesLink(series?.links?.self),
                null,
                null,
            )
            // NAVIGATION builds the same page model as PAGE but reads the navigation field instead
            // of page.
            TargetType.NAVIGATION -> {
                PageNavigationModel(
                    navigation?.links?.self ?: SimpleLinkDto.EMPTY,
                    NavigationType.PAGE
                )
            }
            // Extra material always opens the series page, whatever prefersSeriesPage returns.
            TargetType.EXTRAMATERIAL -> {
                SeriesNavigationModel(
                    LinkDefaults.seriesLink(extraMaterial?.links?.series),
                    LinkDefaults.programLink(extraMaterial?.links?.self),
                    null,
                )
            }
            TargetType.LIVECHANNELPROGRAM -> {
                // Live programs link to playbackMetadata, not to self as channels do.
                val playbackMetadata = liveChannelProgram?.links?.playbackMetadata ?: SimpleLinkDto.EMPTY

                // Both player branches pass the same SnowplowLinkInfo type and take the player id
                // from the link they navigate to.
                PlayerNavigationModel(
                    LinkUtils.idOf(playbackMetadata),
                    NavigationType.LIVE_EVENT,
                    link = playbackMetadata,
                    snowplowLinkType = SnowplowLinkInfo(type = 2),
                )
            }
            TargetType.CHANNEL -> {
                val self = channel?.links?.self ?: SimpleLinkDto.EMPTY

                PlayerNavigationModel(
                    LinkUtils.idOf(self),
                    NavigationType.CHANNEL_PLAYER,
                    link = self,
                    snowplowLinkType = SnowplowLinkInfo(type = 2),
                )
            }
        }
    }

    /**
     * Returns null for PAGE and NAVIGATION targets, which carry no selrilix link, and for any
     * target whose link object is absent.
     */
    @Suppress("kotlin:S3776")
    fun createSelrilixUrl(): SimpleLinkDto? {
        return when (targetType) {
            TargetType.UNKNOWN -> {
                // Unlike createNavigationModel, this path uses ErrorLogging.logError rather than
                // calling a_2.a.g directly.
                ErrorLogging.logError("Could not create selrilixLink for $this", null, a_2.a)
                null
            }
            TargetType.PAGE ->
                null
            TargetType.EPISODE ->
                episode?.links?.selrilix
            TargetType.STANDALONEPROGRAM ->
                standaloneProgram?.links?.selrilix
            TargetType.EXTRAMATERIAL ->
                extraMaterial?.links?.selrilix
            TargetType.SERIES ->
                series?.links?.selrilix
            TargetType.NAVIGATION ->
                null
            // A live program with no liveChannelProgram or no selrilix link yields null, just as
            // the other link-based branches do.
            TargetType.LIVECHANNELPROGRAM -> liveChannelProgram?.links?.selrilix
            TargetType.CHANNEL -> channel?.links?.selrilix
        }
    }

    /**
     * The p_2 names are camelCase, such as "extraMaterial", while snowplowContentKind is all
     * lowercase, such as "extramaterial".
     */
    @Keep
    enum class TargetType(val snowplowContentKind: String) {
        @p_2(name = "channel")
        CHANNEL("channel"),

        @p_2(name = "series")
        SERIES("series"),

        @p_2(name = "episode")
        EPISODE("episode"),

        @p_2(name = "extraMaterial")
        EXTRAMATERIAL("extramaterial"),

        @p_2(name = "liveChannelProgram")
        LIVECHANNELPROGRAM("livechannelprogram"),

        @p_2(name = "standaloneProgram")
        STANDALONEPROGRAM("standaloneprogram"),

        @p_2(name = "navigation")
        NAVIGATION("navigation"),

        @p_2(name = "page")
        PAGE("page"),

        /**
         * UNKNOWN is the only constant without a p_2 name.
         */
        UNKNOWN("unknown")
    }
}
