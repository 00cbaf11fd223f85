/*
 * A theme color function that ignores the colors it gets and always returns the fixed color.
 */
package app.favoritemenu

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class ButtonTextColor(val color: Color) : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color = color
}
