/*
 * Supplies the theme's light colour for a horizontal progress indicator track.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object HorizontalProgressTrackColor : (SelrilixComposeColors) -> Color {
  override fun invoke(colors: SelrilixComposeColors): Color = colors.light
}
