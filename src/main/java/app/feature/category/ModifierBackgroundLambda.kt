/*
 * Picks the medium theme color, used as the header background.
 */
package app.feature.category

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object ModifierBackgroundLambda : Function1<SelrilixComposeColors, Color> {
    override fun invoke(p1: SelrilixComposeColors): Color {
        return p1.medium
    }
}
