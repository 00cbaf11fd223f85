/*
 * Turns deep-link path segments and the URI fragment into legacy navigation models. resolveSeries,
 * resolveProgram and resolveEpisode each read a different path shape. resolveSeries and
 * resolveEpisode can hand off to resolvePlayback, which uses the fragment timestamp from
 * parseTimestamp to choose between the player, the program page and the series page.
 * resolveProgram and resolveEpisode suspend because they fetch context from DeepLinkRepository.
 * Path shapes they cannot handle throw FallbackToBrowserException carrying the original uri.
 */
package deeplink

import android.net.Uri
import app.common.AppHelper
import app.common.NavigationModel
import app.navigation.legacy.PlaybackExtras
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.navigation.legacy.SeriesNavigationModelLegacy
import app.navigation.legacy.CatalogLinks.createProgramLink
import app.navigation.legacy.CatalogLinks.seasonLink
import app.navigation.legacy.CatalogLinks.seriesLink
import epg.PlayerSeekTime
import kotlin.time.Duration
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.core.common.navigation.legacy.FallbackToBrowserException
import app.navigation4.programMetadataLink
import no.renrolor.tv.core.common.toSlug
import logging.Logger

class DeepLinkResolver(
    private val deepLinkRepository: DeepLinkRepository,
    private val appHelper: AppHelper,
) {
    /**
     * The timestamp decides the target. With one, TV opens the player directly and other devices
     * open the program page. Without one, the series page opens with videoId highlighted inside
     * season seasonId.
     */
    fun resolvePlayback(uri: Uri, seriesId: String, videoId: String, seasonId: String): NavigationModel {
        val time = parseTimestamp(uri)

        return if (time != null) {
            if (appHelper.isTv) {
                // The seek position is in whole milliseconds, so a fragment t=PT1M30S gives
                // NormalSeekTime(90000).
                PlayerNavigationModelLegacy(
                    id = videoId,
                    navigationType = NavigationType.PLAYER,
                    metadataHalLink = programMetadataLink(programId = videoId),
                    playbackExtras = PlaybackExtras(
                        seekTime = PlayerSeekTime.NormalSeekTime(time.inWholeMilliseconds),
                        streamType = StreamType.ONDEMAND,
                    ),
                )
            } else {
                // Non-TV devices get the raw Duration as seekTo instead of a millisecond seek
                // time.
                ProgramPageNavigationModelLegacy(
                    halLink = createProgramLink(videoId),
                    programId = videoId,
                    seekTo = time,
                )
            }
        } else {
            // No timestamp, so the player is skipped and the episode is shown in its series and
            // season context.
            SeriesNavigationModelLegacy(
                halLink = seriesLink(seriesId),
                highlightedEpisodeLink = createProgramLink(videoId),
                seasonLink = seasonLink(seriesId, seasonId),
            )
        }
    }

    /**
     * Branches are tried in order on parts[2], with parts[1] always taken as the series id.
     */
    fun resolveSeries(parts: List<String>, uri: Uri): NavigationModel {
        // For "sesong" followed by a number, the season number goes through toInt().toString(), so
        // "03" becomes "3" before the season link is built.
        return if (parts[2] == "sesong" && parts[3].toIntOrNull() != null) {
            SeriesNavigationModelLegacy(
                halLink = seriesLink(parts[1]),
                highlightedEpisodeLink = null,
                seasonLink = seasonLink(parts[1], parts[3].toInt().toString()),
            )
        } else if (parts[2].contains("ekstramateriale")) {
            // For extra material, parts[3] is the video id and parts[2] stands in as the season
            // id, so the timestamp can still route to the player.
            resolvePlayback(videoId = parts[3], seriesId = parts[1], seasonId = parts[2], uri = uri)
        } else if (parts[2].toIntOrNull() != null) {
            // A numeric parts[2] is a season and parts[3] is the episode to highlight. No
            // timestamp is considered on this path.
            SeriesNavigationModelLegacy(
                halLink = seriesLink(parts[1]),
                highlightedEpisodeLink = createProgramLink(parts[3]),
                seasonLink = seasonLink(parts[1], parts[2]),
            )
        } else {
            // Any other segment opens the bare series page with no season or highlight.
            SeriesNavigationModelLegacy(
                halLink = seriesLink(parts[1]),
                highlightedEpisodeLink = null,
                seasonLink = null,
            )
        }
    }

    /**
     * Only a path of exactly two segments is accepted, with parts[1] as the program id.
     */
    suspend fun resolveProgram(parts: List<String>, uri: Uri): NavigationModel {
        if (parts.size != 2) throw FallbackToBrowserException(uri)

        val programLinks = deepLinkRepository.fetchProgramContext("${parts[1]}")
        val seriesLink = programLinks.links.series?.asSimpleLink()
        val programLink = createProgramLink(parts[1])
        val time = parseTimestamp(uri)

        // A timestamp always wins over series context, so a seek position is never dropped in
        // favour of the series page.
        return if (seriesLink != null && time == null) {
            SeriesNavigationModelLegacy(
                halLink = seriesLink,
                highlightedEpisodeLink = programLink,
                seasonLink = programLinks.links.season?.asSimpleLink(),
            )
        } else {
            ProgramPageNavigationModelLegacy(
                halLink = programLink,
                programId = programLink.toSlug(),
                seekTo = time,
            )
        }
    }

    suspend fun resolveEpisode(parts: List<String>, uri: Uri): NavigationModel {
        // The season segment must be numeric or an extra-material segment. Anything else cannot be
        // mapped.
        if (parts[3].toIntOrNull() == null && !parts[3].contains("ekstramateriale")) {
            // we don't know how to handle this case
            throw FallbackToBrowserException(uri)
        }

        val seasonLink = seasonLink(parts[1], parts[3])
        val episodeNo = parts[5].toIntOrNull()

        // A non-numeric parts[5] is already a video id and is passed through unchanged.
        return if (episodeNo == null) {
            resolvePlayback(videoId = parts[5], seriesId = parts[1], seasonId = parts[3], uri = uri)
        } else {
            // A numeric parts[5] is a 1-based episode number. For example, episode 3 becomes index
            // 2 into the fetched season. Episode 0, or a number above the episode count, falls
            // back to the browser.
            episodeNo.minus(1).run {
                val episodes = deepLinkRepository.fetchSeason(seasonLink.href).episodes()
                if (this < 0 || this >= episodes.size) {
                    Logger.log("Index: $this is out of range for $episodes")
                    throw FallbackToBrowserException(uri)
                }

                // The episode's slug becomes the video id. If it is null, the raw segment is used
                // instead.
                episodes[this].slug ?: parts[5]
            }
                .run { resolvePlayback(videoId = this, seriesId = parts[1], seasonId = parts[3], uri = uri) }
        }
    }

    companion object {
        /**
         * Reads a `t=` timestamp from the fragment of [uri].
         */
        fun parseTimestamp(uri: Uri): Duration? {
            // Only fragments that begin with "t=" are read, and the rest is given to
            // Duration.parse, for example "PT1M30S". A malformed value is reported as non-fatal
            // and yields null, so callers treat the link as having no timestamp.
            return uri.fragment
                ?.takeIf { it.startsWith("t=") }
                ?.let { fragment ->
                    try {
                        Duration.parse(fragment.substringAfter("t="))
                    } catch (throwable: IllegalArgumentException) {
                        Logger.report(NonFatal("failed to parse timestamp from url fragment", uri.toString(), throwable))
                        null
                    }
                }
        }
    }
}
