/*
 * Picks the palette's dark colour, for use as text on the light backgrounds.
 */
package app.qrcode

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object TextColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.dark
}
