/*
 * Supplies whiteMedium30 from a color scheme; ProgramInfo colors the production-year text with it.
 */
package app.favorite.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

@Suppress("FunctionName")
internal object SubtitleStyleLambda : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.whiteMedium30
    }
}
