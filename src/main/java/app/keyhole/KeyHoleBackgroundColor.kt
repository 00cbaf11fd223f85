/*
 * Picks the keyhole background from the theme colors: dark while primaryState holds, otherwise
 * mediumLight20 while secondaryState holds, otherwise medium.
 */
package app.keyhole

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal class KeyHoleBackgroundColor(
    private val primaryState: State<Boolean>,
    private val secondaryState: State<*>
) : Function1<SelrilixComposeColors, Color> {

    override fun invoke(colors: SelrilixComposeColors): Color =
        when {
            primaryState.value -> colors.dark
            // secondaryState must hold a Boolean, or this cast throws.
            secondaryState.value as Boolean -> colors.mediumLight20
            else -> colors.medium
        }
}
