package selrilix

import app.theme.SelrilixComposeColors
import app.theme.SelrilixComposeColors as Colors
import app.theme.ColorFactory

// ============ Color Interpolation ============

class ColorInterpolation(
    val initialColors: SelrilixComposeColors,
    val targetColors: SelrilixComposeColors
) {
    /**
     * Blends each of the fifteen color slots independently with the same t, so t = 0 gives
     * initialColors and t = 1 gives targetColors. At t = 0.5 every slot sits halfway between its
     * start and target color. Any slot added to the colors class must be added here too.
     */
    fun interpolate(t: Float): SelrilixComposeColors {
        // Builds a fresh colors object on every call, so callers can emit each step without
        // changing either input.
        return Colors(
            light = ColorFactory.lerp(initialColors.light, targetColors.light, t),
            white = ColorFactory.lerp(initialColors.white, targetColors.white, t),
            whiteMedium30 = ColorFactory.lerp(initialColors.whiteMedium30, targetColors.whiteMedium30, t),
            whiteDark30 = ColorFactory.lerp(initialColors.whiteDark30, targetColors.whiteDark30, t),
            medium = ColorFactory.lerp(initialColors.medium, targetColors.medium, t),
            mediumLight5 = ColorFactory.lerp(initialColors.mediumLight5, targetColors.mediumLight5, t),
            mediumLight10 = ColorFactory.lerp(initialColors.mediumLight10, targetColors.mediumLight10, t),
            mediumLight20 = ColorFactory.lerp(initialColors.mediumLight20, targetColors.mediumLight20, t),
            mediumDark40 = ColorFactory.lerp(initialColors.mediumDark40, targetColors.mediumDark40, t),
            medium75 = ColorFactory.lerp(initialColors.medium75, targetColors.medium75, t),
            dark = ColorFactory.lerp(initialColors.dark, targetColors.dark, t),
            dark75 = ColorFactory.lerp(initialColors.dark75, targetColors.dark75, t),
            darkBlack50 = ColorFactory.lerp(initialColors.darkBlack50, targetColors.darkBlack50, t),
            disabledOnMedium = ColorFactory.lerp(initialColors.disabledOnMedium, targetColors.disabledOnMedium, t),
            disabledOnDark = ColorFactory.lerp(initialColors.disabledOnDark, targetColors.disabledOnDark, t),
        )
    }
}
