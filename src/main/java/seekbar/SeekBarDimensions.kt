package seekbar

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * Sizes of the seek bar; horizontalPadding is normally half the thumb width, so the thumb stays
 * inside the bar at both ends.
 */
@Immutable
data class SeekBarDimensions(
    val thumbHeight: Dp,
    val thumbWidth: Dp,
    val trackHeight: Dp,
    val horizontalPadding: Dp,
)
