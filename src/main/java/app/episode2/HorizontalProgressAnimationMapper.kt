/*
 * Returns the light entry of the given color set, as HorizontalProgressMapper and
 * SelrilixBackgroundMapper also do.
 */
package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

class HorizontalProgressAnimationMapper : (SelrilixComposeColors) -> Color {

    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.light
    }

}
