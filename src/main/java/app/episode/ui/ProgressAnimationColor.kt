/*
 * Gives the animated progress bar its fill color, taken from the theme's light value.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object ProgressAnimationColor : (SelrilixComposeColors) -> Color {
    override fun invoke(theme: SelrilixComposeColors): Color {
        return theme.light
    }
}
