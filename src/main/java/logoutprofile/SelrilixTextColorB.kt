/*
 * Ignores the passed theme colours and returns a Color rebuilt from the stored packed value.
 */
package logoutprofile

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal class SelrilixTextColorB(
  private val `color`: Long,
) : (SelrilixComposeColors) -> (Color) {
  override fun invoke(colors: SelrilixComposeColors): Color = Color(color.toULong())
}
