/*
 * Chooses the title text color from focus state and playability.
 */
package app.epg.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class ConditionalTextColorLambda(
    private val plug: SuperEpgEntry,
    private val selectedState: State<Boolean>
) : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        // Focus wins over playability, so a focused unplayable entry still gets light. An
        // unfocused playable one gets white, and the rest get whiteMedium30.
        val mediumLightColor = when {
            selectedState.value -> colors.light
            plug.isPlayable -> colors.white
            else -> colors.whiteMedium30
        }
        return mediumLightColor
    }
}
