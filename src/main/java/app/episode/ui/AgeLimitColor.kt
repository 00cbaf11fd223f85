/*
 * Supplies the theme's mediumLight10 colour for age-limit badges.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object AgeLimitColor : (SelrilixComposeColors) -> Color {
  override fun invoke(colors: SelrilixComposeColors): Color = colors.mediumLight10
}
