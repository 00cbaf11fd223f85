/*
 * Maps a color palette to its light color, for callers that need a palette-to-color function.
 */
package app.plug.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object TextColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.light
    }
}
