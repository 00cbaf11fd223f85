package app.ui.compose

import androidx.compose.ui.graphics.Color

/**
 * Provides the fixed [color].
 */
class ColorProvider(
    private val color: Color,
) : () -> Color {
    /**
     * Always returns the same color given at construction.
     */
    override fun invoke(): Color = color
}
