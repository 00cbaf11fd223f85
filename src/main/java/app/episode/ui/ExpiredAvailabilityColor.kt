/*
 * Supplies the theme's light colour for the coming-episode availability text.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object ExpiredAvailabilityColor : (SelrilixComposeColors) -> Color {
  override fun invoke(colors: SelrilixComposeColors): Color = colors.light
}
