/*
 * Resolves a text color from a scheme by returning its white entry.
 */
package app.livetv

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object SelrilixTextColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.white
    }
}
