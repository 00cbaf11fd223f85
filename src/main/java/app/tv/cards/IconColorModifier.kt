/*
 * Chooses an icon colour from a shared visibility flag: dark while the description is visible,
 * white otherwise, read fresh on each call.
 */
package app.tv.cards

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class IconColorModifier(private val isDescriptionVisible: MutableState<Boolean>) : (SelrilixComposeColors) -> Color {

    override fun invoke(colors: SelrilixComposeColors): Color {
        return if (isDescriptionVisible.value) {
            colors.dark
        } else {
            colors.white
        }
    }
}
