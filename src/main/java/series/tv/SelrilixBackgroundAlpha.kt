/*
 * Gives the theme's medium colour at 0.98 alpha, so whatever lies behind shows through very
 * slightly.
 */
package series.tv

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object SelrilixBackgroundAlpha : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.medium.copy(alpha = 0.98f)
    }
}
