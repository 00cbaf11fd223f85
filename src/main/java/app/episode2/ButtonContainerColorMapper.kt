/*
 * Function object returning the dark entry of the given theme colours.
 */
package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object ButtonContainerColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.dark
}
