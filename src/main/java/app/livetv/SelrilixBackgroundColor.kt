/*
 * Resolves a background color from a scheme by returning its darkBlack50 entry.
 */
package app.livetv

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

internal object SelrilixBackgroundColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.darkBlack50
    }
}
