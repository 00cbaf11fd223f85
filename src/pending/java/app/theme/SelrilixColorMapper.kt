package app.theme

import android.animation.ArgbEvaluator
import androidx.compose.ui.graphics.toArgb
import no.renrolor.tv.core.ui.theme.SelrilixColors

/**
 * One shared evaluator for interpolating packed ARGB ints.
 */
val argbEvaluator = ArgbEvaluator()

fun SelrilixComposeColors.toSelrilixColors(): SelrilixColors {
    // Every field is converted to a packed ARGB int; adding a colour here needs the matching field
    // in toComposeColors.
    return SelrilixColors(
        light = light.toArgb(),
        white = white.toArgb(),
        whiteMedium30 = whiteMedium30.toArgb(),
        whiteDark30 = whiteDark30.toArgb(),
        medium = medium.toArgb(),
        mediumLight5 = mediumLight5.toArgb(),
        mediumLight10 = mediumLight10.toArgb(),
        mediumLight20 = mediumLight20.toArgb(),
        mediumDark40 = mediumDark40.toArgb(),
        medium75 = medium75.toArgb(),
        dark = dark.toArgb(),
        dark75 = dark75.toArgb(),
        darkBlack50 = darkBlack50.toArgb(),
        disabledOnMedium = disabledOnMedium.toArgb(),
        disabledOnDark = disabledOnDark.toArgb(),
    )
}
