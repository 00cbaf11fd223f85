/*
 * A color function for plug text that reads its state on every call, so a remembered instance
 * still follows selection changes.
 */
package app.channelselector.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class SelrilixColorLambda(
    private val selectedState: State<Boolean>,
    private val kind: Int,
) : (SelrilixComposeColors) -> Color {
    override fun invoke(selrilixComposeColors: SelrilixComposeColors): Color {
        // Kind 0 switches from white to light when selected; any other kind switches from
        // mediumLight10 to light.
        return when (kind) {
            0 -> {
                if (selectedState.value) {
                    selrilixComposeColors.light
                } else {
                    selrilixComposeColors.white
                }
            }
            else -> {
                if (selectedState.value) {
                    selrilixComposeColors.light
                } else {
                    selrilixComposeColors.mediumLight10
                }
            }
        }
    }
}
