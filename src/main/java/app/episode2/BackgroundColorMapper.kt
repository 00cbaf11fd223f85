/*
 * Maps theme colours to mediumLight10, the background ButtonComposableHolder gives its inner box.
 */
package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object BackgroundColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.mediumLight10
}
