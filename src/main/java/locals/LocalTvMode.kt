package locals

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Whether the content below is laid out for TV; false unless a provider sets it.
 */
val LocalTvMode = staticCompositionLocalOf { false }
