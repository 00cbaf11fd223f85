/*
 * Sets durationState from the player's duration on each call, ignoring the Int argument;
 * TIME_UNSET or 0 become null.
 */
package player

class DurationUpdater(
    private val exoPlayerState: ExoPlayerState
) : suspend (Int) -> Unit {

    override suspend fun invoke(i: Int) {
        val updatedDurationMsOrNull = exoPlayerState.player.duration.takeUnless {
            it == TIME_UNSET || it == 0L
        }
        exoPlayerState.durationState.value = updatedDurationMsOrNull
    }
}
