/*
 * Maps a theme colour set to its medium colour, for use as a background.
 */
package app.series.list

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object BackgroundModifier : (SelrilixComposeColors) -> Color {
  override fun invoke(selrilixBackground: SelrilixComposeColors) = selrilixBackground.medium
  }
