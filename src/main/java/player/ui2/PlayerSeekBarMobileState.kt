package player.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import player.ui.PlayerSeekBarState
import player.ExoPlayerState
import app.player.viewmodel.PreviewImageProvider

public class PlayerSeekBarMobileState(
    public val playerContext: ExoPlayerState,
    width: Float,
    coroutineScope: CoroutineScope,
    public val previewImageController: PreviewImageProvider
) : PlayerSeekBarState(playerContext) {
    /**
     * Derived from the duration scaled by the quarter-width to track-width ratio. For example, a
     * 600 s duration, width 800 and track width 400 gives 600 * (800 / 4 / 400) = 300 s.
     */
    public var seekPosition: Long
        private set

    public var dragging: Boolean

    public var lastPosition: Long
        internal set

    public val trackWidthState: MutableIntState
    internal val durationOverride: MutableState<Long?>

    internal val durationState: MutableState<Boolean>
    private val indexState: MutableState<Int?>
    internal val playingState: MutableState<Boolean>

    init {
        seekPosition = 0L
        dragging = false
        // The value -1 means no position has been recorded yet.
        lastPosition = -1L
        // Starts at 0 until layout reports a width. The seek position is not recomputed while the
        // track width is 0.
        trackWidthState = mutableIntStateOf(0)
        durationOverride = mutableStateOf<Long?>(value = null)
        durationState = mutableStateOf(value = false)
        indexState = mutableStateOf<Int?>(value = null)
        playingState = mutableStateOf(value = false)

        val widthFlow = snapshotFlow {
            trackWidthState.intValue
        }
        val durationFlow = snapshotFlow {
            duration
        }
        // Recomputes the seek position whenever the track width or the duration changes
        combine(
            widthFlow,
            durationFlow
        ) { trackWidth: Int, duration: Long ->
            if (trackWidth > 0) {
                seekPosition = (duration * (width / 4 / trackWidth)).toLong()
            }
        }.launchIn(coroutineScope)
    }

    /**
     * A non-null durationOverride takes precedence over the live playback position.
     */
    public override val position: Long get() = durationOverride.value ?: playerState.seekPositionState.value

    public override val segmentIndex: Int? get() = indexState.value

    /** Called with the index of the index point under the thumb, or null when it is over none. */
    public fun onThumbOverPoint(index: Int?) {
        indexState.value = index
    }

    /**
     * Seeking is enabled only while playingState is true, and it starts false.
     */
    public override val isSeekEnabled: Boolean
        get() = playingState.value
}
