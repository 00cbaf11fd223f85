/*
 * Returns the colour given at construction and ignores the theme colours it is passed.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class HorizontalProgressTrackAnimatedColor(val color: Color) : (SelrilixComposeColors) -> Color {
  override fun invoke(colors: SelrilixComposeColors): Color = color
}
