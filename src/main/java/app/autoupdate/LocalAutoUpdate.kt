package app.autoupdate

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Whether content below refreshes itself automatically; off unless a provider sets it.
 */
val LocalAutoUpdate = staticCompositionLocalOf { false }
