/*
 * Gives the scheme's dark color at 90% opacity, used as the loading overlay's background.
 */
package app.navigation3

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object BackgroundLambda :   (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {

        return colors.dark.copy(alpha = 0.90f)
    }
}
