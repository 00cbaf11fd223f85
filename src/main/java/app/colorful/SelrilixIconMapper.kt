/*
 * Picks the icon color from the theme colors, and always returns the white entry whatever the rest
 * of the palette holds.
 */
package app.colorful

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object SelrilixIconMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color =
        colors.white
}
