/*
 * Chooses a region's text color: the theme's light color for the preferred region while not
 * selected; otherwise the given color, at half alpha when inactive and full alpha when not, with
 * the preferred check taking precedence.
 */
package app.teltero

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class TextColorProvider(
    private val model: TelteRoUiModel,
    private val color: Color,
    private val isSelectedState: State<Boolean>,
) : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        val colorValue = when {
            model.isCurrentlyPreferredRegion && !isSelectedState.value -> colors.light
            model.inactive -> color.copy(alpha = 0.5f)
            else -> color.copy(alpha = 1f)
        }
        return colorValue
    }
}
