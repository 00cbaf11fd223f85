/*
 * Supplies whiteMedium30 from the theme, used here for the age-locked text line.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object ExpiresAvailabilityTextColor : (SelrilixComposeColors) -> Color {
  override fun invoke(colors: SelrilixComposeColors): Color = colors.whiteMedium30
}
