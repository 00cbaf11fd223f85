/*
 * Shows one message in the debug overlay for 7.5 seconds, then takes it out again.
 */
package analytics.snowplow

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal class DebugOverlayAutoRemove(
    private val debugOverlay: SnowplowDebugOverlay,
    private val message: String,
) {
    suspend fun autoRemove() {
        debugOverlay.messages.add(message)
        delay(7.5.seconds)
        // Removes the first equal entry, so identical messages clear one per call.
        debugOverlay.messages.remove(message)
    }
}
