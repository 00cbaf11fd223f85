/*
 * Chooses a button colour from the theme. When enabled, it returns light if selectedState is true
 * and dark if false; when disabled, it returns mediumLight10 whatever the selection.
 * selectedState.value is read on every call, so the result follows the current selection.
 */
package app.ui.featureflags

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class PrimarySelrilixButtonColor(
    val selectedState: MutableState<Boolean>,
    val enabled: Boolean,
) : Function1<SelrilixComposeColors, Color> {
    override fun invoke(p1: SelrilixComposeColors): Color {
        return when {
            enabled -> {
                val color = if (
                    selectedState.value
                ) {
                    p1.light
                } else {
                    p1.dark
                }
                color
            }
            else -> p1.mediumLight10
        }
    }
}
