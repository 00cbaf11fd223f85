/*
 * Ignores the palette it receives and always returns the captured theme's liveRed color.
 */
package app.epg.ui

import androidx.compose.ui.graphics.Color
import app.theme.NrkColors
import app.theme.SelrilixComposeColors

class ProgressBarLambda(private val theme: NrkColors) : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = theme.liveRed
}
