package app.seasons

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Picks the medium color for the poster glow.
 */
object CircularGlowColorLambda : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.medium
    }
}
