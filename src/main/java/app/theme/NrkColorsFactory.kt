@file:JvmName("NrkColorsFactory")

package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Builds [NrkColors] for Java callers, which see each Color as its packed Long value (what
 * ColorKt.Color returns there). The arguments are in the order of the NrkColors constructor.
 */
fun nrkColorsOf(
    black: Long,
    black40Transparent: Long,
    warningLight: Long,
    warningDark: Long,
    liveProgressBackground: Long,
    liveRed: Long,
    divider: Long,
    bottomSheetScrim: Long,
): NrkColors = NrkColors(
    Color(black.toULong()),
    Color(black40Transparent.toULong()),
    Color(warningLight.toULong()),
    Color(warningDark.toULong()),
    Color(liveProgressBackground.toULong()),
    Color(liveRed.toULong()),
    Color(divider.toULong()),
    Color(bottomSheetScrim.toULong()),
)
