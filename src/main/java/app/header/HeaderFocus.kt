package app.header

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Whether section titles take the focus (so that the D-pad stops on them and the page scrolls to
 * them); off unless a page provides it, and then a title leaves out its decorative image.
 */
val LocalHeaderFocusEnabled = staticCompositionLocalOf { false }
