/*
 * Function object that maps a theme palette to its medium color, used for the screen background.
 */
package app.navigation3

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object SelrilixBackgroundColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.medium
    }
}
