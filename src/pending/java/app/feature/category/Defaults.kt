/*
 * Static composition local; providing a new value recomposes its whole subtree.
 */
package app.feature.category

import androidx.compose.runtime.staticCompositionLocalOf
import app.episode.NavigationModelSerializerSupplier

internal val defaultCache = staticCompositionLocalOf(NavigationModelSerializerSupplier(3))
