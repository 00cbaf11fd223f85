/*
 * Draws the player seek bar from PlayerSeekBarMobileState and sends drag, value, thumb and layout
 * events back to that same state. On each recomposition it reads position, buffer and range from
 * computeValues and converts segment start times into fractions. It also picks a live or regular
 * label that wraps the current title text.
 */
package player.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import kotlinx.collections.immutable.toImmutableList
import player.ui.PlayerSharedState
import player.ui.SeekBarLabel
import player.computeValues
import app.theme.StringResources
import seekbar.NrkSeekBar
import theme.rememberProgramColors

/**
 * Player seek bar bound to [PlayerSeekBarMobileState].
 */
@Composable
internal fun SliderComposable(playerState: PlayerSeekBarMobileState, titleState: MutableState<SeekBarLabel>) {
    // The second argument is true whenever no seek is in progress.
    val values = computeValues(playerState, !playerState.isSeeking())
    val seekbarModifier = Modifier.onGloballyPositioned { playerState.onSeekBarPositioned(it) }
    val segments = playerState.segments.value
    val duration = playerState.getDuration()
    // segment start times as fractions of the duration
    val segmentValues = remember(segments, duration) {
        // This is recomputed only when the segment list or the duration changes; a start time of
        // 30000 over a duration of 120000 gives 0.25.
        playerState.segments.value
            .map { it.startTime.toFloat() / playerState.getDuration() }
            .toImmutableList()
    }

    val isLive = playerState.isLive()
    // Both branches use the same title text; only the wrapping string resource differs for live
    // streams.
    val label = if (isLive) {
        StringResources.stringResource(R.string.title_live_player_controls, titleState.value.getText())
    } else {
        StringResources.stringResource(R.string.title_player_controls, titleState.value.getText())
    }

    val colors = rememberProgramColors()

    val sharedState = PlayerSharedState.current
    NrkSeekBar(
        value = values.position,
        onValueChange = playerState::onValueChange,
        onValueChangeFinished = playerState::onValueChangeFinished,
        config = sharedState.seekBarDimensions,
        modifier = seekbarModifier,
        bufferPercentage = values.bufferPercentageTarget,
        valueRange = values.range,
        segments = segmentValues,
        colors = colors,
        liveLabel = label,
        onDragChange = { playerState.onDragChange(it) },
        sliderValueChanged = playerState::onThumbPositionChangedX
    )
}
