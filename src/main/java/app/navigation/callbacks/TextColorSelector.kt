/*
 * Selects white from the given palette, with no state or branching involved.
 */
package app.navigation.callbacks

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

internal object TextColorSelector : Function1<SelrilixComposeColors, Color> {

    override fun invoke(colors: SelrilixComposeColors): Color =
        colors.white
}
