/*
 * Maps the theme to the progress fill colour: its white at 30 percent opacity.
 */
package app.channelselector.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object ProgressBarColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.white.copy(alpha = 0.3f)
    }
}
