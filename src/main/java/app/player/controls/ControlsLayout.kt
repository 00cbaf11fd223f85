/*
 * Builds the TV player's seek bar from a PlayerSeekBarTvState. seekBar makes one
 * MutableInteractionSource, reads seekability and progress from the state, and passes composable
 * slots for the time labels, preview thumbnail, track and live indicator to controlsContainer.
 * controlsContainer wraps SeekBarLayout in a single focusable box that uses that same source.
 * Because both read focus from one source, the track's focus flag follows the focus of that box.
 */
package app.player.controls

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.compose.rememberIsAccessibilityServiceAvailable
import modifiers.conditional

@Composable
fun seekBar(
    seekBarState: PlayerSeekBarTvState,
    modifier: Modifier,
) {
    // Remembered so the same source survives recomposition; controlsContainer attaches it through
    // focusable, so isFocused below turns true only while that box has focus.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState()
    val isAccessibility = !rememberIsAccessibilityServiceAvailable().value
    val effectiveModifier = modifier.conditional(isAccessibility) { seekBarState.togglePlayPause() }
    controlsContainer(
        interactionSource = interactionSource,
        isSeekable = seekBarState.isSeekable(),
        progress = seekBarState.timeline.progress(),
        currentTime = { CurrentTimeLabel(seekBarState) },
        duration = { DurationLabel(seekBarState) },
        preview = { SeekPreviewThumbnail(seekBarState) },
        track = { SeekBarTrack(seekBarState, isFocused.value) },
        liveIndicator = { LiveIndicator(seekBarState) },
        modifier = effectiveModifier,
    )
}

@Composable
fun controlsContainer(
    interactionSource: MutableInteractionSource,
    isSeekable: Boolean,
    progress: Float,
    currentTime: @Composable () -> Unit,
    duration: @Composable () -> Unit,
    preview: @Composable () -> Unit,
    track: @Composable () -> Unit,
    liveIndicator: @Composable () -> Unit,
    modifier: Modifier,
) {
    val isFocused = interactionSource.collectIsFocusedAsState()
    // The focusable modifier makes the whole box one focus target, so the seek bar takes focus as
    // a unit rather than through any of its slots.
    BoxWithConstraints(modifier = modifier.focusable(interactionSource = interactionSource)) {
        SeekBarLayout(isFocused.value, progress, duration, preview, isSeekable, currentTime, liveIndicator, track)
    }
}
