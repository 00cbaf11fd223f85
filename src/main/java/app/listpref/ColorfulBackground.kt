package app.listpref

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

/**
 * Maps the theme colours to a Color built from the dark75 colour.
 */
object ColorfulBackground : Function1<SelrilixComposeColors, Color> {
    override fun invoke(
        SelrilixBackground: SelrilixComposeColors
    ): Color = SelrilixBackground.dark75
}
