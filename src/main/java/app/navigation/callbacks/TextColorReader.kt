/*
 * Returns the palette's white color whatever palette is passed in, using nothing else.
 */
package app.navigation.callbacks

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

internal object TextColorReader : Function1<SelrilixComposeColors, Color> {

    override fun invoke(colors: SelrilixComposeColors): Color =
        colors.white
}
