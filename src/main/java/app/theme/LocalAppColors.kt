package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The app's second colour set (live red, warning colours, black and the like), beside the palette
 * in [ColorSchemeLocal.LocalColors]. Its default is the set built by ColorSchemeFactory kind 0.
 */
val LocalAppColors = staticCompositionLocalOf { ColorSchemeFactory(0).invoke() as NrkColors }
