/*
 * Singleton selector that picks the medium color from a SelrilixComposeColors palette.
 */
package app.program

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object SelrilixBackgroundLambda : (SelrilixComposeColors) -> Color {
    override fun invoke(p0: SelrilixComposeColors): Color {
        return p0.medium
    }
}
