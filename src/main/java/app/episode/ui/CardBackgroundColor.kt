/*
 * Picks the card background: mediumLight20 when highlighted, otherwise Color.Unspecified, so no
 * theme colour is applied.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class CardBackgroundColor(val highlighted: Boolean) : (SelrilixComposeColors) -> Color {
  override fun invoke(colors: SelrilixComposeColors): Color =
    if (highlighted) colors.mediumLight20 else Color.Unspecified
}
