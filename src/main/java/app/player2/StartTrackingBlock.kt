/*
 * Launches three concurrent collectors in the given scope for one program: program changes,
 * playback states and seeks, all sharing the tracker.
 */
package app.player2

import app.player.CurrentlyPlayingLiveProgram
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class StartTrackingBlock(
    val tracker: LivePlayerTracker,
    private val programChange: CurrentlyPlayingLiveProgram,
) {
    operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            val program = programChange.program
            // dropWhile skips emissions that still show the program this block started for; after
            // the first different program, every later emission passes through, even one equal to
            // it.
            tracker.playerFlowProvider.programFlow()
                .filterNotNull()
                .dropWhile { it.program == program }
                .collect(LiveProgramCollector(tracker))
        }
        scope.launch {
            tracker.playerFlowProvider.stateFlow()
                .filterNotNull()
                .collect(PlaybackStateCollector(tracker))
        }
        scope.launch {
            tracker.playerFlowProvider.seekFlow()
                .filterNotNull()
                .collect(DiscontinuityCollector(tracker))
        }
    }
}
