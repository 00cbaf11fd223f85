/*
 * Selects the palette's medium color; the live page passes it to selrilixBackground as its
 * background.
 */
package app.ui.actions

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object BackgroundColorLambda : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.medium
    }
}
