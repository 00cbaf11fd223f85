/*
 * Gives the theme's medium colour unchanged, the fully opaque counterpart of
 * SelrilixBackgroundAlpha.
 */
package series.tv

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object SelrilixBackgroundColor : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.medium
    }
}
