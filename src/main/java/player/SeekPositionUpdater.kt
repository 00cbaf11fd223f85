/*
 * Publishes the player's position to seekPositionState on each call, or 0 when the position
 * exceeds the duration.
 */
package player

class SeekPositionUpdater(
    private val exoPlayerState: ExoPlayerState
) : suspend (Int) -> Unit {

    override suspend fun invoke(i: Int) {
        val position = exoPlayerState.player.position ?: 0L
        val validDuration = exoPlayerState.player.duration.takeUnless {
            it == TIME_UNSET
        } ?: 1L
        // With TIME_UNSET the bound is 1, so position 5000 publishes 0.
        exoPlayerState.seekPositionState.longValue = if (position <= validDuration) {
            position
        } else {
            0L
        }
    }
}
