/*
 * Supplies one of two fixed overlay colors from the theme. Because the constructor is private, the
 * two companion instances are the only ones.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal class OverlayColorSelector private constructor(
    private val mode: Int
) : (SelrilixComposeColors) -> Color {
    companion object {
        val TRANSLUCENT_BACKGROUND = OverlayColorSelector(mode = 0)
        val SURFACE_BACKGROUND = OverlayColorSelector(mode = 1)
    }

    override fun invoke(colors: SelrilixComposeColors): Color {
        return when (mode) {
            // Mode 0 takes whiteMedium30 and replaces its alpha with 0.2. Every other mode falls
            // back to medium.
            0 -> colors.whiteMedium30.copy(alpha = 0.2f)
            else -> colors.medium
        }
    }
}
