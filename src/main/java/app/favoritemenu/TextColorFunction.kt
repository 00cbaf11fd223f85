/*
 * Maps any color scheme to its medium color, so it can be passed wherever a scheme-to-color
 * function is expected.
 */
package app.favoritemenu

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object TextColorFunction : (SelrilixComposeColors) -> Color {
    override fun invoke(selrilixText: SelrilixComposeColors): Color {
        return selrilixText.medium
    }
}
