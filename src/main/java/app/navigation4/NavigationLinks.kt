/*
 * Turns content plugs from page sections into two things: an analytics record that says where a
 * plug sits on the page, and the destination the app opens when the plug is selected.
 * toDestination picks, per plug subtype, either an in-app player, series, film or page screen or
 * an external deep link. It builds playback metadata links through the two link helpers at the
 * top. Plugs with a start time go straight to the player at that point, and live programs with
 * progress data get an overlay offering live or from-the-beginning playback.
 */
package app.navigation4

import app.common.ImageSelector
import app.common.NavigationModel
import app.common.PlayableItem
import app.navigation.legacy.CatalogLinks
import app.navigation.legacy.FilmNavigation
import app.navigation.legacy.PagesNavigation
import app.navigation.legacy.PlaybackExtras
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.SeriesNavigationModelLegacy
import app.navigation.legacy.WatchFromBeginningOverlayNavigationModelLegacy
import app.navigation.legacy.withSeekTime
import app.plug.Navigation
import epg.PageIdentifier
import epg.PlayerSeekTime
import java.util.Locale
import kotlin.time.toJavaDuration
import kotlinx.datetime.toJavaInstant
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType
import pages.models.CardsSection
import pages.models.PlugSection
import pages.models.SectionDto
import plug2.ChannelPlug
import plug2.EpisodePlug
import plug2.ExtraMaterialPlug
import plug2.LinkPlug
import plug2.LiveChannelProgramPlug
import plug2.PagePlug
import plug2.PlugDto
import plug2.PodcastPlug
import plug2.PodcastPlug.RadioChannel
import plug2.PodcastPlug.RadioChannelSite
import plug2.SeriesPlug
import plug2.StandaloneProgramPlug
import snowplow.types.SnowplowPlug
import snowplow.types.SnowplowPlugContent
import snowplow.types.SnowplowPlugSection
import timber.log.Timber
import logging.reportNonFatal

/**
 * An empty channel id yields SimpleLinkDto.EMPTY rather than a path ending in a bare slash; any
 * other id is appended unchecked.
 */
private fun channelMetadataLink(channelId: String): SimpleLinkDto =
    if (channelId.isEmpty()) SimpleLinkDto.EMPTY
    else SimpleLinkDto("/playback/metadata/channel/$channelId")

/**
 * Same empty-id rule as the channel helper; used by the player branches of toDestination and by
 * toMetadata.
 */
internal fun programMetadataLink(programId: String): SimpleLinkDto {
    if (programId.isEmpty()) return SimpleLinkDto.EMPTY
    val link = SimpleLinkDto("/playback/metadata/program/$programId")
    // A channel id passed where a program id was expected
    if (link.href.contains("program/nrk")) {
        reportNonFatal("Program metadata link created with channel id!", link.toString(), null, Timber.Forest)
    }
    return link
}

/**
 * page and plugIndex arrive zero-based and are stored one-based: page 0 and plugIndex 2 give
 * section index 1 and sectionIndex 3. Section id and name come from CardsSection or PlugSection;
 * any other section falls back to its type as id and a null name, and styling is set only for
 * CardsSection. Lowercasing uses Locale.ROOT so the kind does not vary with the device language.
 */
fun PlugDto.buildItem(section: SectionDto, sectionTitle: String?, page: Int, plugIndex: Int): SnowplowPlug {
    return SnowplowPlug(
        alternativeId = analytics.alternativeId,
        content = SnowplowPlugContent(
            id = analytics.contentId,
            kind = type.lowercase(Locale.ROOT),
            source = analytics.contentSource
        ),
        recommendationId = sectionTitle,
        section = SnowplowPlugSection(
            id = when (section) {
                is CardsSection -> section.sectionId
                is PlugSection -> section.sectionId
                else -> section.type
            },
            index = (page + 1).toLong(),
            name = when (section) {
                is CardsSection -> section.section.title
                is PlugSection -> section.title
                else -> null
            }
        ),
        sectionIndex = (plugIndex + 1).toLong(),
        styling = when (section) {
            is CardsSection -> section.section.type.name.lowercase(Locale.ROOT)
            else -> null
        },
        title = title
    )
}

/**
 * The when has no else branch, so each PlugDto subtype needs its own case here.
 */
fun PlugDto.toDestination(): Navigation {
    val plug = this
    return when (plug) {
        is ChannelPlug -> {
            // Channels always open the live player directly, with a metadata link built from the
            // channel id.
            Navigation.AppNavigation(
                PlayerNavigationModelLegacy(
                    id = plug.channel.channelId.id,
                    navigationType = NavigationType.CHANNEL_PLAYER,
                    metadataHalLink =
                        channelMetadataLink(plug.channel.channelId.id),
                    playbackExtras = PlaybackExtras(
                        streamType = StreamType.LIVE
                    )
                )
            )
        }

        is EpisodePlug -> {
            val episode = plug.episode
            // With a start time the episode opens in the player at that point, e.g. 1 min 30 s
            // becomes a NormalSeekTime of 90000 ms.
            if (episode.startTime != null) {
                Navigation.AppNavigation(
                    PlayerNavigationModelLegacy(
                        id = episode.programId.id,
                        navigationType = NavigationType.PLAYER,
                        metadataHalLink = programMetadataLink(episode.programId.id),
                        playbackExtras = PlaybackExtras(
                            streamType = StreamType.ONDEMAND,
                            seekTime = PlayerSeekTime.NormalSeekTime(episode.startTime!!.inWholeMilliseconds)
                        )
                    )
                )
            } else {
                // Without a start time the series page opens with this episode highlighted and no
                // season chosen.
                Navigation.AppNavigation(
                    SeriesNavigationModelLegacy(
                        halLink = CatalogLinks.seriesLink(episode.seriesId.id),
                        highlightedEpisodeLink = CatalogLinks.createProgramLink(episode.programId.id),
                        seasonLink = null
                    )
                )
            }
        }
        is ExtraMaterialPlug -> {
            // Extra material opens its series page, highlighting the program and selecting the
            // season link built with the fixed name extramaterial.
            Navigation.AppNavigation(
                SeriesNavigationModelLegacy(
                    halLink = CatalogLinks.seriesLink(plug.extraMaterial.seriesId.id),
                    highlightedEpisodeLink = CatalogLinks.createProgramLink(plug.extraMaterial.programId.id),
                    seasonLink = CatalogLinks.seasonLink(plug.extraMaterial.seriesId.id, "extramaterial")
                )
            )
        }
        is LinkPlug -> {
            // The plug's URL is passed on as is.
            Navigation.DeepLink(plug.link.url)
        }
        is LiveChannelProgramPlug -> {
            val channelId = plug.liveChannelProgram.channelId
            // This model is the destination when there is no live progress, and the watch-live
            // choice when there is.
            val playerModel = PlayerNavigationModelLegacy(
                id = channelId.id,
                navigationType = NavigationType.LIVE_EVENT,
                metadataHalLink =
                    channelMetadataLink(channelId.id),
                playbackExtras = PlaybackExtras(
                    streamType = StreamType.LIVE
                )
            )
            var destination: NavigationModel = playerModel

            // With live progress the destination becomes an overlay whose from-beginning option is
            // the same player seeked to the program's start instant.
            plug.overlays?.liveProgress?.let { liveProgress ->
                val startTime = liveProgress.startTime.toJavaInstant()
                // Duration is end minus start, e.g. 20:00 to 21:30 gives 90 minutes.
                val startTimeDuration = (liveProgress.endTime - liveProgress.startTime).toJavaDuration()
                destination = playerModel.withSeekTime(
                    PlayerSeekTime.LiveSeekTime(startTime)
                ).let {
                    // Each web image of the plug is passed on as an ImageSelector image with its
                    // url and pixel width.
                    WatchFromBeginningOverlayNavigationModelLegacy(
                        programTitle = plug.title,
                        programStart = startTime,
                        programDuration = startTimeDuration,
                        watchLivePlayerNavigationModel = playerModel,
                        fromBeginningPlayerNavigationModel = it,
                        imageUrl = plug.image.webImages.map { webImage ->
                            ImageSelector.Image(
                                imageUrl = webImage.url,
                                pixelWidth = webImage.width
                            )
                        },
                        useLiveProgressColor = true,
                    )
                }
            }
            Navigation.AppNavigation(destination)
        }
        is PagePlug -> {
            // Pages are identified by page id alone.
            Navigation.AppNavigation(PagesNavigation.PageNavigation(PageIdentifier(plug.page.pageId.id, null)))
        }
        is PodcastPlug -> {
            // The channel picks the host and linkType picks the path; neither when has an else, so
            // each new value must be added here.
            val host = when (plug.podcast.channel) {
                RadioChannel.RADIO -> "https://radio.broadcaster.example"
                RadioChannel.NATIONAL -> "https://broadcaster.example"
            }
            val site = when (plug.podcast.linkType) {
                RadioChannelSite.POD_POD -> "$host/podkast/${plug.podcast.targetId}"
                // parentId is used only by POD_PID, POD_SEASON and SERIE_PID, e.g. POD_SEASON with
                // parentId a and targetId b gives host/podkast/a/sesong/b.
                RadioChannelSite.POD_PID -> "$host/podkast/${plug.podcast.parentId}/${plug.podcast.targetId}"
                RadioChannelSite.POD_SEASON -> "$host/podkast/${plug.podcast.parentId}/sesong/${plug.podcast.targetId}"
                RadioChannelSite.SERIE_SERIE -> "$host/serie/${plug.podcast.targetId}"
                RadioChannelSite.SERIE_PID -> "$host/serie/${plug.podcast.parentId}/${plug.podcast.targetId}"
                RadioChannelSite.PROGRAM -> "$host/program/${plug.podcast.targetId}"
                RadioChannelSite.CATEGORY_PAGE -> "$host/${plug.podcast.targetId}"
            }
            // Podcasts are opened as a deep link, like LinkPlug, not as an in-app screen.
            Navigation.DeepLink(site)
        }
        is SeriesPlug -> {
            // Series plugs open the series page with no episode or season preselected.
            Navigation.AppNavigation(
                SeriesNavigationModelLegacy(
                    halLink = CatalogLinks.seriesLink(plug.series.seriesId.id),
                    highlightedEpisodeLink = null,
                    seasonLink = null,
                )
            )
        }
        is StandaloneProgramPlug -> {
            val standaloneProgram = plug.standaloneProgram
            // Mirrors the episode branch: a start time plays the program from that point.
            if (standaloneProgram.startTime != null) {
                Navigation.AppNavigation(
                    PlayerNavigationModelLegacy(
                        id = standaloneProgram.programId.id,
                        navigationType = NavigationType.PLAYER,
                        metadataHalLink = programMetadataLink(standaloneProgram.programId.id),
                        playbackExtras = PlaybackExtras(
                            streamType = StreamType.ONDEMAND,
                            seekTime = PlayerSeekTime.NormalSeekTime(standaloneProgram.startTime!!.inWholeMilliseconds)
                        )
                    )
                )
            } else {
                // Without a start time the program opens on the film screen with its catalog
                // program link.
                Navigation.AppNavigation(
                    FilmNavigation(
                        programId = standaloneProgram.programId.id,
                        halLink = CatalogLinks.createProgramLink(standaloneProgram.programId.id)

                    )
                )
            }
        }
    }
}

/**
 * The trailer id is used as the program id; a plug without a trailer has no playable metadata and
 * yields null.
 */
fun PlugDto.toMetadata(): PlayableItem? {
    val id = trailerId?.id ?: return null
    // Each result is an on-demand trailer; an empty trailer id passes the null check and gets the
    // EMPTY link.
    return PlayableItem(
        id = id,
        link = programMetadataLink(id),
        streamType = StreamType.ONDEMAND,
        isTrailer = true,
    )
}
