/*
 * Picks the dark color from a SelrilixComposeColors set, as a color selector.
 */
package app.favorites.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object SelrilixBackgroundLambda : (SelrilixComposeColors) -> Color {
  override fun invoke(p1: SelrilixComposeColors): Color = p1.dark
}
