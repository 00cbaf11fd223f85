package player.ui

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Player control sizes, provided by the player screens around their content.
 */
val LocalPlayerDimensions = staticCompositionLocalOf<PlayerDimensions> { error("CompositionLocal LocalPlayerDimensions not present") }
