/*
 * Blends two whole color palettes into a new one, color by color, so a caller can sample points
 * along a transition between them. Every color is mixed with the same fraction, so the whole
 * palette moves together, and the two input palettes stay fixed for the life of the object.
 */
package selrilix

import app.theme.SelrilixComposeColors
import app.theme.SelrilixComposeColors as Colors
import androidx.compose.ui.graphics.lerp

// ============ Color Interpolation ============

class ColorInterpolation(
    val initialColors: SelrilixComposeColors,
    val targetColors: SelrilixComposeColors
) {
    /**
     * t is the mix fraction: 0 gives initialColors, 1 gives targetColors, and 0.5 puts each color
     * halfway between its start and end.
     */
    fun interpolate(t: Float): SelrilixComposeColors {
        // Each call builds a new palette, so repeated sampling during an animation never changes
        // either input.
        return Colors(
            light = lerp(initialColors.light, targetColors.light, t),
            white = lerp(initialColors.white, targetColors.white, t),
            whiteMedium30 = lerp(initialColors.whiteMedium30, targetColors.whiteMedium30, t),
            whiteDark30 = lerp(initialColors.whiteDark30, targetColors.whiteDark30, t),
            medium = lerp(initialColors.medium, targetColors.medium, t),
            mediumLight5 = lerp(initialColors.mediumLight5, targetColors.mediumLight5, t),
            mediumLight10 = lerp(initialColors.mediumLight10, targetColors.mediumLight10, t),
            mediumLight20 = lerp(initialColors.mediumLight20, targetColors.mediumLight20, t),
            mediumDark40 = lerp(initialColors.mediumDark40, targetColors.mediumDark40, t),
            medium75 = lerp(initialColors.medium75, targetColors.medium75, t),
            dark = lerp(initialColors.dark, targetColors.dark, t),
            dark75 = lerp(initialColors.dark75, targetColors.dark75, t),
            darkBlack50 = lerp(initialColors.darkBlack50, targetColors.darkBlack50, t),
            disabledOnMedium = lerp(initialColors.disabledOnMedium, targetColors.disabledOnMedium, t),
            disabledOnDark = lerp(initialColors.disabledOnDark, targetColors.disabledOnDark, t),
        )
    }
}
