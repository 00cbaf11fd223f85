/*
 * Maps a SelrilixComposeColors palette to its white color.
 */
package app.inappupdate2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object TextColorLambda : Function1<SelrilixComposeColors, Color> {
  override fun invoke(colors: SelrilixComposeColors): Color = colors.white
}
