/*
 * Picks a card background colour from a shared visibility flag: mediumDark40 while the description
 * shows, otherwise fully transparent.
 */
package app.tv.cards

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class AnimatedBackgroundColorModifier(
    private val isDescriptionVisible: MutableState<Boolean>
) : (SelrilixComposeColors) -> Color {
    /**
     * The flag is read on every call, so each re-evaluation reflects its current value.
     */
    override fun invoke(colors: SelrilixComposeColors): Color =
        if (isDescriptionVisible.value) {
            colors.mediumDark40
        } else {
            Color.Transparent
        }
}
