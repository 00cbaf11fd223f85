package app.loading

import androidx.compose.runtime.compositionLocalOf

/**
 * Whether the surrounding content is still loading, so texts draw a placeholder; false unless a
 * screen provides it.
 */
val LocalIsLoading = compositionLocalOf { false }
