/*
 * Maps a color scheme to its whiteMedium30 color, for the blocked start-button text in
 * ProgramInfo.
 */
package app.favorite.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

@Suppress("FunctionName")
internal object DetailStyleLambda : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.whiteMedium30
    }
}
