/*
 * Converts between SelrilixColors, which holds fifteen colors as packed ARGB Ints, and
 * SelrilixComposeColors, which holds the same fifteen as Compose Color values. toSelrilixColors
 * packs each Color with toArgb, and toComposeColors unpacks each Int with Color(Int). A round trip
 * can lose precision, because packing converts to sRGB with 8 bits per channel.
 */
package app.theme

import android.animation.ArgbEvaluator
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import no.renrolor.tv.core.ui.theme.SelrilixColors

val argbEvaluator = ArgbEvaluator()

/**
 * toArgb converts to sRGB and rounds each channel to 8 bits; for example, Color.White packs to
 * 0xFFFFFFFF, which is the signed Int -1.
 */
fun SelrilixComposeColors.toSelrilixColors(): SelrilixColors {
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

/**
 * Color(Int) reads the top byte as alpha, so an Int with zero alpha, such as 0x00FF0000, becomes a
 * fully transparent color.
 */
internal fun SelrilixColors.toComposeColors(): SelrilixComposeColors {
    // Inverse of toSelrilixColors; each Int is read as packed ARGB.
    return SelrilixComposeColors(
        light = Color(light),
        white = Color(white),
        whiteMedium30 = Color(whiteMedium30),
        whiteDark30 = Color(whiteDark30),
        medium = Color(medium),
        mediumLight5 = Color(mediumLight5),
        mediumLight10 = Color(mediumLight10),
        mediumLight20 = Color(mediumLight20),
        mediumDark40 = Color(mediumDark40),
        medium75 = Color(medium75),
        dark = Color(dark),
        dark75 = Color(dark75),
        darkBlack50 = Color(darkBlack50),
        disabledOnMedium = Color(disabledOnMedium),
        disabledOnDark = Color(disabledOnDark),
    )
}
