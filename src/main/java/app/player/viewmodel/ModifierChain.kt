package app.player.viewmodel

import app.player2.SeekToInteraction
import kotlin.time.Duration

/**
 * Click action of the seek-to-point (skip) button: drops the live interaction from the shared
 * list, seeks to its seekToTime and clears the overlay.
 */
class ModifierChain(
    private val points: MutableList<SeekToInteraction>,
    private val livePoint: SeekToInteraction,
    private val seekTo: (Duration) -> Any?,
    private val sink: (PlayerUiState) -> Any?,
) : () -> Unit {

    override fun invoke() {
        points.remove(livePoint)
        seekTo(livePoint.seekToTime)
        sink(PlayerUiState.Nothing)
    }
}
