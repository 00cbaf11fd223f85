/*
 * A stateless theme-to-color function that always picks the theme's dark color, used as the mini
 * player background.
 */
package home

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object ColorBackgroundLambda : Function1<SelrilixComposeColors, Color> {
        override fun invoke(selrilixBackground: SelrilixComposeColors): Color {
            return selrilixBackground.dark
        }
    }
