/*
 * Finishes a seek-bar drag. It maps the slider fraction to a position and seeks only when that
 * position lies outside the tolerance window around the current seek position. It then clears the
 * preview image and the override, and calls onPlayRequested if dragging is set.
 */
package player.ui2

import kotlin.math.roundToLong

class SeekEndHandler(
    private val receiver: PlayerSeekBarMobileState
) : (Float) -> Unit {

    override fun invoke(value: Float) {
        val width = (value * receiver.duration).roundToLong()
        val seekPosition = receiver.playerState.seekPositionState.longValue
        // For example, a current position of 10000 with a tolerance of 500 makes 9500..10500 a
        // range where no seek happens.
        val shouldSeek = width in (seekPosition - receiver.seekPosition)..(seekPosition + receiver.seekPosition)
        val playerContext = receiver.playerContext

        if (!shouldSeek) {
            playerContext.seekTo(width)
        }
        playerContext.restartSeekTimeUpdater()
        playerContext.previewImageState.value = null

        receiver.durationOverride.value = null
        receiver.playingState.value = false

        if (receiver.dragging) {
            playerContext.onPlayRequested(false)
        }
    }
}
