/*
 * Returns the light color from the given SelrilixComposeColors, for use as a background color.
 */
package app.player.controls

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object BackgroundModifierLambda2 : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.light
}
