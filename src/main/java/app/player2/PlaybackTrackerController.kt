/*
 * Holds the active PlaybackTracker and one PlaybackEventTracker reporter built from the Snowplow
 * tracker and scope, shared by startTracking.
 */
package app.player2

import app.analytics.SnowplowTracker
import kotlinx.coroutines.CoroutineScope

class PlaybackTrackerController(
    val playerFlowProvider: PlayerFlowProvider,
    tracker: SnowplowTracker,
    coroutineScope: CoroutineScope,
) {
    var currentTracker: PlaybackTracker? = null
    val reporter = PlaybackEventTracker(tracker, coroutineScope)
}
