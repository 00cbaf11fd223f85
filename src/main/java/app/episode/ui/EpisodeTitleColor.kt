/*
 * Colours episode text by state: Coming, Expired and AgeLocked items get disabledOnMedium, and
 * every other EpisodeItem gets whiteMedium30.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.progress2.EpisodeItem
import app.theme.SelrilixComposeColors

class EpisodeTitleColor(val state: EpisodeItem) : (SelrilixComposeColors) -> Color {
  override fun invoke(colors: SelrilixComposeColors): Color =
    when (state) {
      is EpisodeItem.Coming,
      is EpisodeItem.Expired,
      is EpisodeItem.AgeLocked -> colors.disabledOnMedium
      else -> colors.whiteMedium30
    }
}
