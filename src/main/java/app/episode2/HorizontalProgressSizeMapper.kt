/*
 * Works like HorizontalProgressFixedSizeMapper: the bits of size become the packed ULong Color
 * value, and colors is unused.
 */
package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

class HorizontalProgressSizeMapper(private val size: Long) : (SelrilixComposeColors) -> Color {

    override fun invoke(colors: SelrilixComposeColors): Color {
        return Color(size.toULong())
    }

}
