/*
 * Bundles eight named Color values into one data class, so they pass and compare as a single
 * value.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class NrkColors(
    val black: Color,
    val black40Transparent: Color,
    val warningLight: Color,
    val warningDark: Color,
    val liveProgressBackground: Color,
    val liveRed: Color,
    val divider: Color,
    val bottomSheetScrim: Color,
)
