/*
 * Keeps one tracker per ready item while the calling coroutine runs: each non-null readyFlow value
 * stops the previous tracker and starts a new one. Replaced trackers are stopped but not closed.
 * Only the tracker current at exit is closed, whether collection ends by error or cancellation.
 */
package app.player2

import androidx.media3.common.Player
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.common.model.StreamType
import timber.log.Timber

suspend fun PlaybackTrackerController.startTracking(player: Player) {
    try {
        playerFlowProvider.readyFlow().filterNotNull().collectLatest { playbackData ->
            currentTracker?.stop()

            // Non-live streams, and live ones with isLive2vod set, use the on-demand tracker.
            currentTracker = if (playbackData.streamType != StreamType.LIVE || playbackData.isLive2vod) {
                OnDemandPlaybackTracker(
                    playbackData = playbackData,
                    snowplowMediaPlaybackTracker = reporter,
                    player = player,
                )
            } else {
                // Live is special
                LivePlayerTracker(
                    playbackData = playbackData,
                    snowplowMediaPlaybackTracker = reporter,
                    playerFlowProvider = playerFlowProvider,
                )
            }

            currentTracker!!.start()
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine ends normally.
        if (e is CancellationException) throw e
        Timber.e(NonFatal("Threw an error", currentTracker?.javaClass?.simpleName.toString(), e))
    } finally {
        currentTracker?.close()
    }
}
