/*
 * Supplies a fixed background colour, always the theme's medium colour, regardless of any state.
 */
package app.tv.cards

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object BackgroundColorModifier : (SelrilixComposeColors) -> Color {

    override fun invoke(colors: SelrilixComposeColors): Color = colors.medium

}
