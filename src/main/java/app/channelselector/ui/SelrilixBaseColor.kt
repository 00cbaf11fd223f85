/*
 * A color function that ignores any state and always returns the palette's white.
 */
package app.channelselector.ui

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object SelrilixBaseColor : (SelrilixComposeColors) -> Color {
    override fun invoke(selrilixComposeColors: SelrilixComposeColors): Color {
        return selrilixComposeColors.white
    }
}
