/*
 * Picks a text color from the theme palette using a shared highlight flag: light when highlighted,
 * medium otherwise. The flag is read on each call, so the color follows its current value.
 */
package app.player.controls

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

private class TextColorLambda(
    private val isHighlighted: androidx.compose.runtime.MutableState<Boolean>,
) : (SelrilixComposeColors) -> Color {

    override fun invoke(colors: SelrilixComposeColors): Color {
        val targetColor = if (isHighlighted.value) {
            colors.light
        } else {
            colors.medium
        }
        return targetColor
    }
}
