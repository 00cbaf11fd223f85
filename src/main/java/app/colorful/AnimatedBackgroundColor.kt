/*
 * Picks a background colour from the theme palette: the light colour while selectedKey reads true,
 * the dark colour otherwise.
 */
package app.colorful

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class AnimatedBackgroundColor(
    val selectedKey: State<Boolean>
) : (SelrilixComposeColors) -> Color {
    override fun invoke(colorProvider: SelrilixComposeColors): Color {
        return if(selectedKey.value) {
            colorProvider.light
        } else {
            colorProvider.dark
        }
    }
}
