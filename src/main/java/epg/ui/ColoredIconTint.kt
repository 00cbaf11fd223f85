package epg.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Tint for Selrilix icons, taken from the theme colors.
 */
object ColoredIconTint : (SelrilixComposeColors) -> Color {
    /**
     * Ignores the palette except for white, so every icon gets the same tint.
     */
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.white
    }
}
