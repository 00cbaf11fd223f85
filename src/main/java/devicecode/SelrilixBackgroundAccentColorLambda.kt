/*
 * Returns the palette's mediumDark40 entry and ignores every other color in it.
 */
package devicecode

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal class SelrilixBackgroundAccentColorLambda : (SelrilixComposeColors) -> Color {
    override fun invoke(selrilixComposeColors: SelrilixComposeColors): Color {
        return selrilixComposeColors.mediumDark40
    }
}
