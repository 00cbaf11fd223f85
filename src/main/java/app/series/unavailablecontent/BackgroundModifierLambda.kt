/*
 * Function object that returns the medium color from the theme colors it is given.
 */
package app.series.unavailablecontent

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object BackgroundModifierLambda : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.medium
    }
}
