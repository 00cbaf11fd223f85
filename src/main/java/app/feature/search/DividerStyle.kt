/*
 * Maps the theme colors to the divider color, always mediumLight10; the companion keeps one shared
 * instance for callers.
 */
package app.feature.search

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class DividerStyle : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color =
        colors.mediumLight10

    companion object {

        val instance = DividerStyle()
    }
}
