/*
 * Copies the NPAW statistics of a PlaybackData into NPAW VideoOptions, field by field.
 */
package app.player2

import com.npaw.analytics.video.VideoOptions
import no.renrolor.tv.library.player.PlaybackData

fun PlaybackData.toVideoOptions(): VideoOptions {
    // npawStatistics may be null; then each setter below receives null.
    val npawStatistics = this.statistics.npawStatistics

    return VideoOptions.Builder().apply {
        setContentId(npawStatistics?.mediaId)
        setContentChannel(npawStatistics?.channelId)
        setContentTitle(npawStatistics?.title)
        setContentCdn(npawStatistics?.cdnName)
        setContentPlaybackType(npawStatistics?.assetType)
        setLive(npawStatistics?.live)
        setContentCustomDimensions(npawStatistics?.customDimensions)
    }.build()
}
