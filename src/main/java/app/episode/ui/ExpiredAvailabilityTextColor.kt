/*
 * Supplies whiteMedium30 from the theme for the expired-episode availability text.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object ExpiredAvailabilityTextColor : (SelrilixComposeColors) -> Color {
  override fun invoke(colors: SelrilixComposeColors): Color = colors.whiteMedium30
}
