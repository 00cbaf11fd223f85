package app.ui.featureflags

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Picks the medium colour from the given theme colour set for a surface.
 */
object SelrilixSurfaceColor : Function1<SelrilixComposeColors, Color> {
    override fun invoke(p1: SelrilixComposeColors): Color {
        return p1.medium
    }
}
