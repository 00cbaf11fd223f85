/*
 * Returns the stored color at full alpha when the flag is set, else at half alpha; the theme
 * argument is unused.
 */
package home

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class AdultProfileTint(
    private val isAdult: Boolean,
    private val color: Color,
) : Function1<SelrilixComposeColors, Color> {

    override fun invoke(selrilixComposeColors: SelrilixComposeColors): Color {

        return color.copy(alpha = if (isAdult) 1.0f else 0.5f)
    }
}
