/*
 * Picks the palette's light colour; as a function object it can be passed wherever a colour mapper
 * is expected.
 */
package app.qrcode

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object BackgroundColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.light
}
