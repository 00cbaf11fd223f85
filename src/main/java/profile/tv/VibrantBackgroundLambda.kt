/*
 * Maps a SelrilixComposeColors palette to its medium colour, the same result as
 * VibrantBackgroundColorLambda.
 */
package profile.tv

import app.theme.SelrilixComposeColors

object VibrantBackgroundLambda : (SelrilixComposeColors) -> androidx.compose.ui.graphics.Color {
    override fun invoke(p1: SelrilixComposeColors): androidx.compose.ui.graphics.Color {
        return p1.medium
    }
}
