/*
 * Handles each seek-bar drag update. It maps the slider fraction to a millisecond position and
 * keeps durationOverride set only while that position lies outside the tolerance window around the
 * current seek position. It also shows preview images, throttled by time. The dragging flag and
 * durationOverride are later read by SeekEndHandler, which clears the override.
 */
package player.ui2

import kotlin.math.roundToLong
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SeekPositionHandler(
    private val receiver: PlayerSeekBarMobileState
) : (Float) -> Unit {

    override fun invoke(value: Float) {
        val enabled = receiver.isSeekEnabled
        val playerContext = receiver.playerContext
        if (!enabled) {
            val flowProvider = playerContext.playerFlowProvider
            // While seeking is not enabled, this records whether playback is running, so the end
            // handler knows whether to call onPlayRequested.
            receiver.dragging = flowProvider.isPlayingFlow().value
        }

        val position = (value * receiver.duration).roundToLong()

        val seekPosition = receiver.playerState.seekPositionState.longValue
        val isNearCurrent = position in (seekPosition - receiver.seekPosition)..(seekPosition + receiver.seekPosition)
        val durationOverride = receiver.durationOverride
        // durationState is only written while an override from an earlier update is still present.
        if (durationOverride.value != null) {
            receiver.durationState.value = isNearCurrent
        }
        // For example, with a current position of 10000 and a tolerance of 500, position 12000 is
        // stored, while position 10200 clears the override.
        durationOverride.value = if (isNearCurrent) null else position

        val previewImageController = receiver.previewImageController
        if (previewImageController.canShowPreview()) {
            val previewAdaptation = previewImageController.findPreviewAdaptation()
            // Preview images are requested less often when an adaptation is available
            val throttle = if (previewAdaptation != null) 100 else 0
            val nowMillis = System.currentTimeMillis()
            // lastPosition holds the wall-clock time of the last preview, not a playback position.
            // With an adaptation, at most one preview is requested per 100 ms; without one, any
            // later millisecond qualifies.
            if (nowMillis > receiver.lastPosition + throttle) {
                receiver.lastPosition = nowMillis
                val duration = position.toDuration(DurationUnit.MILLISECONDS)
                val previewImage = previewImageController.getPreviewImage(duration)
                playerContext.previewImageState.value = previewImage
                playerContext.onPauseRequested(false)
            }
        }
        receiver.playingState.value = true
    }
}
