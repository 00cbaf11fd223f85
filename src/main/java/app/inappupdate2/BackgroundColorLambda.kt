/*
 * Maps a SelrilixComposeColors palette to its medium color, the test screen's background.
 */
package app.inappupdate2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object BackgroundColorLambda : Function1<SelrilixComposeColors, Color> {
  override fun invoke(colors: SelrilixComposeColors): Color = colors.medium
}
