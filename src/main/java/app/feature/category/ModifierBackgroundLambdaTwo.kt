/*
 * Picks the dark theme color, used behind list images.
 */
package app.feature.category

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object ModifierBackgroundLambdaTwo : Function1<SelrilixComposeColors, Color> {
    override fun invoke(p1: SelrilixComposeColors): Color {
        return p1.dark
    }
}
