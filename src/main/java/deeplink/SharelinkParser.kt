/*
 * Turns a share link URI into a legacy navigation model. parse puts the URI's query into a
 * sharelinks path and asks ShareLinkRepository for the NavigationTarget it resolves to. It then
 * maps that target's type to a series, player or program page model. An empty query or any other
 * type throws, and a branch missing a required link throws NullPointerException.
 */
package deeplink

import android.net.Uri
import epg.PlayerSeekTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.navigation.legacy.PlaybackExtras
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.navigation.legacy.SeriesNavigationModelLegacy
import app.common.NavigationModel
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.core.common.navigation.legacy.IllegalSharelinkNavigationException
import no.renrolor.tv.core.common.navigation.legacy.IllegalSharelinkTypeException
import logging.reportNonFatal

class SharelinkParser(private val shareLinkRepository: ShareLinkRepository) {

    suspend fun parse(uri: Uri): NavigationModel {
        // A missing query is treated as empty, so both cases throw before any network call.
        val query: String = uri.query ?: ""
        if (query.isEmpty()) throw IllegalSharelinkNavigationException(query)

        // For example, a query of a=1 gives the path /tv/sharelinks/se?a=1.
        val path = "/tv/sharelinks/se?$query"
        val navigationTarget = shareLinkRepository.getShareLink(path)

        when (navigationTarget.type) {
            NavigationType.SERIES -> {
                navigationTarget.apply {
                    // The series HAL link is required, while the program and season links are
                    // passed as null when absent.
                    return SeriesNavigationModelLegacy(
                        series!!.hal!!,
                        program?.hal,
                        season?.hal
                    )
                }
            }
            NavigationType.PLAYER -> {
                navigationTarget.apply {
                    // The program is required, and its playbackInfo supplies the title, seek time
                    // and playability, with the stream type always on-demand.
                    with(program!!) {
                        val extras = PlaybackExtras(
                            title = playbackInfo.title,
                            seekTime = PlayerSeekTime.NormalSeekTime(playbackInfo.seekTime),
                            playabilityCheckHasPassed = playbackInfo.playabilityCheckHasPassed,
                            streamType = StreamType.ONDEMAND,
                        )
                        return PlayerNavigationModelLegacy(
                            id = id,
                            navigationType = NavigationType.PLAYER,
                            metadataHalLink = if (id.isEmpty()) {
                                SimpleLinkDto.EMPTY
                            } else {
                                SimpleLinkDto(
                                    "/playback/metadata/program/$id",
                                ).also {
                                    // An id starting with nrk puts program/nrk in the href, which
                                    // is reported as non-fatal but still used.
                                    if (it.href.contains("program/nrk")) {
                                        reportNonFatal(
                                            "Program metadata link created with channel id!",
                                            it.toString(),
                                            null,
                                        )
                                    }
                                }
                            },
                            playbackExtras = extras,
                        )
                    }
                }
            }
            NavigationType.PROGRAM_PAGE -> {
                navigationTarget.apply {
                    val progHal = program!!
                    // The HAL link falls back to a catalog link built from the id, then to EMPTY.
                    // A seek time of 0 or less gives no seekTo, and 5000 becomes a five-second
                    // Duration.
                    return ProgramPageNavigationModelLegacy(
                        halLink = progHal.hal ?: progHal.id?.let { SimpleLinkDto("/tv/catalog/programs/" + progHal.id) } ?: SimpleLinkDto.EMPTY,
                        programId = progHal.id,
                        seekTo = progHal.playbackInfo.seekTime.takeIf { it > 0 }?.let { duration -> duration.toDuration(DurationUnit.MILLISECONDS) }
                    )
                }
            }
            else -> throw IllegalSharelinkTypeException(navigationTarget.type.name)
        }
    }
}
