package app.ui.featureflags

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Picks whiteMedium30 from the given theme colours, the same value SelrilixIconColor returns.
 */
object SelrilixTextColor : Function1<SelrilixComposeColors, Color> {
    override fun invoke(p1: SelrilixComposeColors): Color {
        return p1.whiteMedium30
    }
}
