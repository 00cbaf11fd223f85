/*
 * Selects the palette's mediumLight20 color as a tint supplier.
 */
package app.ui.actions

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object IconTintLambda : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color {
       return colors.mediumLight20
    }
}
