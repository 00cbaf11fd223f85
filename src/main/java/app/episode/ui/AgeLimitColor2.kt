/*
 * Maps any theme to its mediumLight10 color and ignores every other theme field.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object AgeLimitColor2 : (SelrilixComposeColors) -> Color {
    override fun invoke(theme: SelrilixComposeColors): Color {
        return theme.mediumLight10
    }
}
