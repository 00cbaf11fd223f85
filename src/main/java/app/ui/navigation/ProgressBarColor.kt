/*
 * Colour selector that returns the theme's whiteMedium30 colour for the progress bar.
 */
package app.ui.navigation

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

private object ProgressBarColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.whiteMedium30
}
