/*
 * Maps the theme palette to its mediumLight5 color, used for episode duration text.
 */
package app.episode2

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object DurationColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.mediumLight5
}
