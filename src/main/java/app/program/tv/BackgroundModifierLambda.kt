/*
 * Maps a color palette to its medium color, for use wherever a palette-to-color function is
 * expected.
 */
package app.program.tv

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object BackgroundModifierLambda : (SelrilixComposeColors) -> Color {

    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.medium
    }
}
