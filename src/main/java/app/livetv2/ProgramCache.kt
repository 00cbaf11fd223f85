/*
 * Exposes a mutable string-keyed map to composables through a static composition local.
 */
package app.livetv2

import androidx.compose.runtime.staticCompositionLocalOf

object ProgramCache {
  val cache = staticCompositionLocalOf { mutableMapOf<String, Any?>() }
}
