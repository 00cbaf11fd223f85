/*
 * Holds a TV seek bar's pending seek as an offset over the player's seek position, grown by
 * accelerating 15-second steps on each seek call. During a burst it pauses playback and shows
 * throttled previews. 1250 ms after the last call, a debounced job commits the seek, clears the
 * offset and preview, and resumes play if the player was playing when the burst began.
 */
package app.player.controls

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import app.player.viewmodel.PreviewImageProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import player.ExoPlayerState
import player.PreviewImage
import player.ui.PlayerSeekBarState
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class PlayerSeekBarTvState(
    playerState: ExoPlayerState,
    private val coroutineScope: CoroutineScope,
    private val previewImageController: PreviewImageProvider,
) : PlayerSeekBarState(playerState) {

    private val seekPosition = mutableLongStateOf(0L)

    private val previewImage = mutableStateOf<PreviewImage?>(null)

    /** The preview shown while seeking; null when no seek preview is on screen. */
    val seekPreviewState: State<PreviewImage?>
        get() = previewImage

    private var multiplier = 1f
    private var seekEndJob: Job? = null
    private var multiplierJob: Job? = null
    private var lastPreviewRequestMillis = -1L
    private var wasPlaying = false

    override val isSeekEnabled: Boolean
        get() = seekActive.value

    private val seekActive = mutableStateOf(false)

    override val position: Long
        get() = (seekPosition.value + playerState.seekPositionState.value).coerceIn(0, duration)

    override val segmentIndex: Int?
        get() = null

    /** Called on every seek, before it moves the position (the game's seek count, player.ui2.VallelinSeekAction). */
    var onSeek: (() -> Any?)? = null

    fun seek(forward: Boolean) {
        onSeek?.invoke()
        if (!isSeekEnabled) {
            // The playing state is captured only on the first call of a burst, since later calls
            // may see playback already paused by the preview step.
            wasPlaying = playerState.playerFlowProvider.isPlayingFlow().value
        }

        seekActive.value = true

        val directionAcceleration = if (forward) 1 else -1

        // The step is 15000 ms times the multiplier: 15000 first, about 17250 on a quick second
        // press, and capped at 30000 once the multiplier reaches 2.
        seekPosition.value = seekPosition.value + (15.seconds.inWholeMilliseconds * multiplier).toLong() * directionAcceleration

        // Repeated seeks speed up; the multiplier resets after a short pause in input.
        multiplier = (multiplier + 0.15f).coerceAtMost(2.0f)
        multiplierJob?.cancel()

        multiplierJob = coroutineScope.launch {
            delay(800L)
            multiplier = 1f
        }

        if (previewImageController.canShowPreview()) {
            // With a preview adaptation, previews are fetched at most once per 200 ms; otherwise
            // any later millisecond qualifies.
            val minTimeBetweenPreviews = if (previewImageController.findPreviewAdaptation() != null) 200 else 0

            val currentMillis = System.currentTimeMillis()
            if (currentMillis > lastPreviewRequestMillis + minTimeBetweenPreviews) {
                lastPreviewRequestMillis = currentMillis

                val newPreviewImage = previewImageController.getPreviewImage(position.milliseconds)
                previewImage.value = newPreviewImage
                playerState.onPauseRequested(false)
            }
        }

        seekEndJob?.cancel()

        seekEndJob = coroutineScope.launch {
            delay(1250L)

            playerState.seekTo(position)
            playerState.restartSeekTimeUpdater()

            seekPosition.value = 0
            previewImage.value = null
            seekActive.value = false

            if (wasPlaying) {
                playerState.onPlayRequested(false)
            }
        }
    }
}
