/*
 * Tells whether an emitted live program equals the segment given at construction.
 */
package app.player2

import app.player.CurrentlyPlayingLiveProgram
import app.player.PlaybackSegment

class LiveProgramListener(
    private val program: PlaybackSegment
) {

    suspend operator fun invoke(value: CurrentlyPlayingLiveProgram): Boolean {
        return value.program == program
    }
}
