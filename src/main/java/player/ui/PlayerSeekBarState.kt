/*
 * Base seek bar state built on an ExoPlayerState, with Compose-observable fields for index points,
 * the live flag and enablement. update() copies index points and the live flag from a
 * PlayerUiModel. The two composables read the current values during composition and hand a
 * provider plus matching keys to produceLimited. The text therefore recomputes, throttled,
 * whenever any of those inputs changes.
 */
package player.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import app.player.ui2.PlayerIndexPoint
import app.player.ui2.PlayerUiModel
import no.renrolor.tv.core.common.model.StreamType
import player.ExoPlayerState

@Stable
abstract class PlayerSeekBarState(
    val playerState: ExoPlayerState,
) {
    /**
     * Falls back to 1 while the player reports no duration, so the divisions by duration in
     * computeValues never divide by zero.
     */
    val duration: Long
        get() {
            return playerState.durationState.value ?: 1
        }
    protected val sliderValue = mutableFloatStateOf(0f)

    protected val segments = mutableStateOf(emptyList<PlayerIndexPoint>())

    /** In milliseconds */
    abstract val position: Long

    /**
     * Index into segments that rememberTimeLabel passes to the label provider; null means no
     * segment title is looked up.
     */
    protected abstract val segmentIndex: Int?

    abstract val isSeekEnabled: Boolean

    /** Seeking needs a known duration; before the player reports one, nothing can be sought. */
    val isSeekAllowed: Boolean
        get() = playerState.durationState.value != null

    protected val isLiveState = mutableStateOf(false)
    protected val isLive by isLiveState

    /**
     * True only while the player is active and buffering is not reported as true; a null buffering
     * value counts as not buffering.
     */
    private val isEnabledState = derivedStateOf {
        playerState.isActiveState.value && playerState.bufferingState.value != true
    }
    protected val isEnabled by isEnabledState

    @Composable
    fun rememberElapsedText(): State<String> {
        val position = position
        val duration = duration
        val startTime = playerState.rememberDurationMs().value

        // At the very start or end, the text is published without waiting out the 50 ms throttle.
        val skipThrottle =
            position == 0L || position == duration
        return produceLimited(
            skipThrottle,
            PlaybackTimeText(
                isLive,
                startTime,
                duration,
                position
            ),
            "",
            startTime, position, duration, isLive
        )
    }

    @Composable
    fun rememberTimeLabel(): State<SeekBarLabel> {
        val position = position
        val isSeekEnabled = isSeekEnabled
        val windowStartTime = playerState.rememberDurationMs().value
        val duration = duration
        val isLive = isLive
        val segments = segments.value
        val segmentIndex = segmentIndex
        val resources = LocalContext.current.resources

        // Because && binds tighter than ||, this reads as (segmentIndex set and seeking enabled)
        // or at position 0 or at the end. isSeekEnabled is also what the provider receives as
        // hasChapters.
        val skipThrottle =
            segmentIndex != null && isSeekEnabled
                    || position == 0L
                    || position == duration
        return produceLimited(
            skipThrottle,
            SeekLabelProvider(
                segmentIndex,
                resources,
                position,
                windowStartTime,
                isLive,
                isSeekEnabled,
                segments
            ),
            SeekBarLabel.Time("", null),
            segmentIndex, position, isSeekEnabled, isLive, segments, windowStartTime
        )
    }

    /**
     * Call this whenever the UI model changes; both writes go to observed state, so the labels
     * recompose.
     */
    fun update(playerUiModel: PlayerUiModel) {
        segments.value = playerUiModel.indexPoints
        isLiveState.value = playerUiModel.streamType == StreamType.LIVE
    }
}
