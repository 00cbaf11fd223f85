/*
 * Title text resolves to the theme's light color, the same value ThemeTextColor and ProgressColor
 * return.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object TitleTextColor : (SelrilixComposeColors) -> Color {
    override fun invoke(theme: SelrilixComposeColors): Color {
        return theme.light
    }
}
