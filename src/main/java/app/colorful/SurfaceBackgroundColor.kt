/*
 * Returns the palette's mediumLight10 colour whatever the state.
 */
package app.colorful

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object SurfaceBackgroundColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colorProvider: SelrilixComposeColors): Color {
        return colorProvider.mediumLight10
    }
}
