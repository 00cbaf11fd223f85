/*
 * Picks the medium color from a SelrilixComposeColors set, passed wherever a color-choosing
 * function is expected.
 */
package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object SecondaryBackgroundMapper : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.medium
    }
}
