/*
 * Selects the mediumLight10 color from a given SelrilixComposeColors palette, usable wherever a
 * palette-to-color function is expected.
 */
package app.feature.imagecaption

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object ColorFromTheme : (SelrilixComposeColors) -> Color {
    override fun invoke(selrilixBackground: SelrilixComposeColors): Color = selrilixBackground.mediumLight10
}
