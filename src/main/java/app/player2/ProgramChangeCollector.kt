/*
 * Handles each new live program: it resets the event trackers, stores the program, then starts
 * per-program tracking.
 */
package app.player2

import app.player.CurrentlyPlayingLiveProgram
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ProgramChangeCollector<T>(private val tracker: LivePlayerTracker) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val programChange = value as CurrentlyPlayingLiveProgram

        tracker.snowplowMediaPlaybackTracker.resetTrackers()
        tracker.currentProgram = programChange.program

        // coroutineScope returns only after every coroutine launched by StartTrackingBlock
        // finishes, so emit suspends until then.
        coroutineScope {
            StartTrackingBlock(
                tracker,
                programChange,
            )(this)
        }
    }
}
