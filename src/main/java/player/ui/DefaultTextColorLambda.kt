/*
 * Maps a theme color set to its light color, so it can serve as a text color.
 */
package player.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object DefaultTextColorLambda : (SelrilixComposeColors) -> Color {
    override fun invoke(value: SelrilixComposeColors): Color = value.light
}
