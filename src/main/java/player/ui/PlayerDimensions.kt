package player.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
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
)
