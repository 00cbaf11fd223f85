/*
 * Maps any palette to its white entry, ignoring all the palette's other colors.
 */
package app.navigation.callbacks

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

internal object TextColorMapper : Function1<SelrilixComposeColors, Color> {

    override fun invoke(colors: SelrilixComposeColors): Color =
        colors.white
}
