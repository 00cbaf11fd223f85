/*
 * Returns the theme's dark colour at half opacity.
 */
package app.ui.placement

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ScrimColorProvider: SelrilixComposeColors.() -> Color = {
    dark.copy(alpha = 0.5f)
}
