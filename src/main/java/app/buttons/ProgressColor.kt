/*
 * Supplies the progress bar track colour: the theme's white at 30% opacity.
 */
package app.buttons

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object ProgressColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.white.copy(alpha = 0.3f)
    }
}
