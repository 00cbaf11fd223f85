/*
 * Maps a theme color set to its light entry, used as the background of each tab icon's circle.
 */
package app.profiles.picker

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object SelrilixBackgroundColor : Function1<SelrilixComposeColors, Color> {
    override operator fun invoke(colors: SelrilixComposeColors): Color =
        colors.light
}
