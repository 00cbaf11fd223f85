package app.tasks

import androidx.compose.ui.graphics.Color
import no.renrolor.tv.core.ui.theme.SelrilixColors

object ColorUtils {
    /** Parses a "#RRGGBB" or "#RRGGBBAA" string into a colour. */
    fun toColor(hex: String): Color = Color(SelrilixColors.parseColor(hex))

    fun lerp(start: Color, stop: Color, fraction: Float): Color =
        androidx.compose.ui.graphics.lerp(start, stop, fraction)
}
