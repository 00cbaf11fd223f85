package player.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import seekbar.SeekBarDimensions

/**
 * Groups the size values for player controls so each layout passes one object.
 */
data class PlayerDimensions(
    val buttonSize: Dp,
    val playPauseButtonSize: Dp,
    val rewindFastForwardButtonSize: Dp,
    val containerHeight: Dp,
    val seekBarDimensions: SeekBarDimensions,
    val controllerPadding: PaddingValues,
    /** Space above each button in the player's button row. */
    val buttonTopPadding: Dp = 0.dp,
    /** Smallest height of a player button, so buttons in one row line up. */
    val buttonMinHeight: Dp = 40.dp,
    /** Size of the spinner shown while the player loads or buffers. */
    val loadingIndicatorSize: Dp = playPauseButtonSize,
)
