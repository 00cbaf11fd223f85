/*
 * Computes the position reported to the Kantar tracker, choosing the formula by statistics type.
 * Each call reads the idle, live-offset and playback-state flows at that moment. Missing required
 * data throws IllegalStateException, which the tracker's adapter catches.
 */
package player.kantar

import app.player.PlaybackSegment
import app.player.nullIfSentinel
import app.player2.PlayerFlowProvider
import app.player2.PlaybackState
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import no.renrolor.tv.library.player.KantarStatisticsDto

internal fun getTrackingPosition(
    dto: KantarStatisticsDto,
    playerFlowProvider: PlayerFlowProvider,
    segment: PlaybackSegment?
): Duration {

    // A null idle value counts as 0 ms, so on-demand positions start at zero until the flow has a
    // value.
    val idle = playerFlowProvider.idleFlow().value ?: 0L

    return when (dto) {
        is KantarStatisticsDto.OnDemand, is KantarStatisticsDto.EventAsOnDemand -> {
            idle.milliseconds
        }

        is KantarStatisticsDto.EpgAsOnDemand -> {
            // A null segment, or one that is not PlaybackSegment.Real, ends in
            // IllegalStateException.
            val realSegment = segment.let { segment as? PlaybackSegment.Real }
                ?: throw IllegalStateException("Tracking should not be enabled for EpgAsOnDemand without a real EPG entry")
            // error throws IllegalStateException when nullIfSentinel yields null.
            val liveWindow = playerFlowProvider.liveOffsetFlow().value.nullIfSentinel() ?: error("No live window set")

            realSegment.durationUntil(idleEnd = idle, liveWindow = liveWindow)
        }

        is KantarStatisticsDto.Live -> {
            // Live position is only reported while playing
            if (playerFlowProvider.completedFlow().value == PlaybackState.STATE_PLAYING) {
                val liveWindow = playerFlowProvider.liveOffsetFlow().value.nullIfSentinel() ?: error("No live window set")
                (liveWindow + idle).milliseconds
            } else {
                0.milliseconds
            }
        }

        is KantarStatisticsDto.UnknownStatistics -> error("Kantar tracker was started with unknown tracking type, the tracker should never have been started")
    }
}
