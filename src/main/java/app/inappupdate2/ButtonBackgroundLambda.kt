/*
 * Maps a SelrilixComposeColors palette to its dark color.
 */
package app.inappupdate2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object ButtonBackgroundLambda : Function1<SelrilixComposeColors, Color> {
  override fun invoke(colors: SelrilixComposeColors): Color = colors.dark
}
