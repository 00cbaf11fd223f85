/*
 * Holds the debug overlay's messages as Compose state, together with the scope that times their
 * removal.
 */
package analytics.snowplow

import androidx.compose.runtime.mutableStateListOf
import kotlinx.coroutines.CoroutineScope

class SnowplowDebugOverlay(val coroutineScope: CoroutineScope) {
    val messages = mutableStateListOf<String>()
}
