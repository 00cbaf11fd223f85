/*
 * Maps the theme palette to its dark75 color, used for episode age-limit badges.
 */
package app.episode2

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object AgeLimitColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.dark75
}
