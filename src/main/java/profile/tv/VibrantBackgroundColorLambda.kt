/*
 * Returns the palette's medium colour; ProfileTabLoginContent passes it as the background colour
 * source.
 */
package profile.tv

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object VibrantBackgroundColorLambda : Function1<SelrilixComposeColors, Color> {
    override fun invoke(p0: SelrilixComposeColors): Color {
        return p0.medium
    }
}
