/*
 * Returns colors.light unchanged; no other entry of the color set is read.
 */
package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

class HorizontalProgressMapper : (SelrilixComposeColors) -> Color {

    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.light
    }

}
