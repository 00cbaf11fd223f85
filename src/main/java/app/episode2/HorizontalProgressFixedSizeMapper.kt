/*
 * Ignores colors and uses the bits of size, taken as a ULong, directly as the packed Color value.
 */
package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

class HorizontalProgressFixedSizeMapper(private val size: Long) :
    (SelrilixComposeColors) -> Color {

    override fun invoke(colors: SelrilixComposeColors): Color {
        return Color(size.toULong())
    }

}
