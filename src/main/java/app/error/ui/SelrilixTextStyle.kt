/*
 * Maps any SelrilixComposeColors palette to its white color, for use wherever a palette-to-Color
 * function is expected.
 */
package app.error.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object SelrilixTextStyle :Function1<SelrilixComposeColors, Color > {

        override fun invoke(colors: SelrilixComposeColors): Color {
                return colors.white
        }
}
