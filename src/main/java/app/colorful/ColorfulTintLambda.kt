/*
 * Each call reads the current selected value and picks a palette colour from it, so the result
 * tracks focus without the object being rebuilt.
 */
package app.colorful

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

// 0: icon tint, otherwise text colour
class ColorfulTintLambda(
    val selected: State<Boolean>,
    val arity: Int
) : (SelrilixComposeColors) -> Color {
    override fun invoke(provider: SelrilixComposeColors): Color {
        val color = when (arity) {
            // Mode 0 mirrors AnimatedBackgroundColor: dark when selected and light otherwise.
            0 -> if (selected.value) provider.dark else provider.light
            else -> if (selected.value) provider.light else provider.medium
        }
        return color
    }
}
