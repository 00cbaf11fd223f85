/*
 * Maps the theme palette to its light color, used for coming-episode availability text.
 */
package app.episode2

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object TitleColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.light
}
