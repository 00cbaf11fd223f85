/*
 * Holds the window-space rectangle treated as the visible area.
 */
package app.visibility

import androidx.compose.ui.geometry.Rect

data class VisibilityConfiguration(
    val visibleRectInWindow: Rect,
)
