/*
 * Maps a theme color set to its medium color by rebuilding a Compose Color from its packed value.
 */
package app.ui.compose

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color as ColorValue

object BackgroundColorMapper : (SelrilixComposeColors) -> ColorValue {
    override fun invoke(colors: SelrilixComposeColors): ColorValue = ColorValue(
        colors.medium.value
    )
}
