/*
 * Supplies colors from the app palette: the extension lambda always returns the cream color, while
 * the object returns the palette's medium color.
 */
package app.seasons

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

// Warm cream glow used with circularGlowOnFocus.
internal val christmasGlowColor: SelrilixComposeColors.() -> Color = { Color(0xFFFFF7E1) }

object CircularGlowColorLambda : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.medium
    }
}
