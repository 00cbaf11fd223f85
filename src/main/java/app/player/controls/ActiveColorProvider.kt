/*
 * Returns the theme's dark color while the shared active flag is true, otherwise dark75, reading
 * the flag on each call.
 */
package app.player.controls

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class ActiveColorProvider(val active: MutableState<Boolean>) : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color =
        if (active.value) colors.dark
        else colors.dark75
}
