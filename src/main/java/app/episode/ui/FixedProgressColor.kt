/*
 * Wraps a fixed color as a theme lookup that returns it unchanged for any theme passed in.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class FixedProgressColor(private val color: Color) : (SelrilixComposeColors) -> Color {
    override fun invoke(theme: SelrilixComposeColors): Color {
        return color
    }
}
