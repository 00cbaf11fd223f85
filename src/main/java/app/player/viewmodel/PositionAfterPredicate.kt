package app.player.viewmodel

import app.player2.SeekToInteraction
import kotlin.time.Duration

// True once the position has moved past the end of the interaction's range.
internal class PositionAfterPredicate(private val position: Duration) : (SeekToInteraction) -> Boolean {

    /**
     * Strictly greater, so a position equal to the range's end still counts as inside and the
     * interaction is kept.
     */
    override fun invoke(interaction: SeekToInteraction): Boolean = position > interaction.showInRange.endInclusive
}
