/*
 * Holds the expressive-icon flag for composition; it is false unless a provider overrides it.
 */
package ui.icons

import androidx.compose.runtime.staticCompositionLocalOf

val LocalNrkIcon = staticCompositionLocalOf { false }
