package app.error.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Currently identical to SelrilixTextStyle, returning white for every palette.
 */
object SelrilixTextStyleAlternate : Function1<SelrilixComposeColors, Color> {

        override fun invoke(colors: SelrilixComposeColors): Color {
                return colors.white
        }
}
