/*
 * Waits the impression delay, then reports a Timer action to the tracker. If the coroutine is
 * cancelled during the wait or while tracking, it reports Cancelled and rethrows so the
 * cancellation still propagates.
 */
package analytics.impressions

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

class ImpressionTrackJob(
    private val collector: AnalyticsTracker,
) {
    suspend fun execute() {
        try {
            delay(ImpressionDelay.IMPRESSION_DELAY)
        } catch (e: CancellationException) {
            collector.track(AnalyticsTracker.AnalyticsAction.Cancelled)
            throw e
        }

        try {
            collector.track(AnalyticsTracker.AnalyticsAction.Timer)
        } catch (e: CancellationException) {
            collector.track(AnalyticsTracker.AnalyticsAction.Cancelled)
            throw e
        }
    }
}
