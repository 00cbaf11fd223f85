/*
 * Picks an icon color when called: the given color while the selection state reads true, otherwise
 * the theme's light color.
 */
package app.teltero

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class IconColorProvider(
    private val color: Color,
    private val isSelectedState: State<Boolean>,
) : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors) =
        if (isSelectedState.value) color else colors.light
}
