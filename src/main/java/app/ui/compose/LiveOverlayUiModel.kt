/*
 * Holds the display data for a live overlay: the label, the status dot, optional progress and
 * optional not-started content.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Color

data class LiveOverlayUiModel(
    val text: String,
    val dotColor: Color,
    val isDotFilled: Boolean,
    val progress: Float?,
    val notStartedOverlayUiModel: NotStartedOverlayUiModel?
)
