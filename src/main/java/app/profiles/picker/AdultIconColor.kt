/*
 * Maps a theme color set to its white entry, used for the adult profile icon.
 */
package app.profiles.picker

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object AdultIconColor : Function1<SelrilixComposeColors, Color> {
    override operator fun invoke(colors: SelrilixComposeColors): Color =
        colors.white
}
