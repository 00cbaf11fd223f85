/*
 * Chooses the progress bar color: the given color when enabled, otherwise the scheme's light
 * color.
 */
package app.livetv

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal class ProgressBarColor(private val enabled: Boolean, private val color: Color) : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return if (enabled) color else colors.light
    }
}
