/*
 * Builds PlayerNavigationModel values that start playback of either a live channel or an on-demand
 * program. Each builder derives a metadata link from the id, falls back to SimpleLinkDto.EMPTY
 * when the id is empty, and fixes the stream type and isChannel to match.
 */
package playback.navigation

import app.navigation.legacy.PlaybackExtras
import app.navigation2.NavigationEntryFactory
import kotlin.time.Duration
import epg.PlayerSeekTime
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import logging.reportNonFatal

object PlayerNavigationFactory {
fun <T : Any> forChannel(entryFactory: NavigationEntryFactory<T>, channel: String): PlayerNavigationModel {
    // A channel always plays as LIVE; for channel "x" the link is /playback/metadata/channel/x.
    return PlayerNavigationModel(
        id = channel,
        metadataHalLink = if (channel.isNotEmpty()) {
            SimpleLinkDto("/playback/metadata/channel/$channel")
        } else {
            SimpleLinkDto.EMPTY
        },
        playbackExtras = PlaybackExtras(streamType = StreamType.LIVE),
        isChannel = true,
    )
}

fun <T : Any> forProgram(
    entryFactory: NavigationEntryFactory<T>,
    id: String,
    diffSinceStart: Duration? = null,
): PlayerNavigationModel {
    val metadataLink = if (id.isNotEmpty()) {
        // Reports a non-fatal when the built href contains the checked path segment, which the
        // message treats as a channel id passed in by mistake; navigation still proceeds.
        SimpleLinkDto("/playback/metadata/program/$id").also {
            if (it.href.contains("program/nrk")) reportNonFatal(
                message = "Program metadata link created with channel id!",
                params = it.toString(),
                null,
            )
        }
        SimpleLinkDto("/playback/metadata/program/$id")
    } else {
        SimpleLinkDto.EMPTY
    }
    // diffSinceStart becomes a millisecond seek position, so 90 seconds gives 90000; when it is
    // omitted, the seek time carries null.
    return PlayerNavigationModel(
        id = id,
        metadataHalLink = metadataLink,
        playbackExtras = PlaybackExtras(
            streamType = StreamType.ONDEMAND,
            seekTime = PlayerSeekTime.NormalSeekTime(diffSinceStart?.inWholeMilliseconds),
        ),
        isChannel = false,
    )
}
}
