package app.player2

import androidx.media3.common.Format

/**
 * A text track of the current stream and whether the player has it selected.
 */
data class SelectedTrack(val track: Format, val isSelected: Boolean)
