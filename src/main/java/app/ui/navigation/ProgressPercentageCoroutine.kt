/*
 * Copies the supplied percentage into produced state every ten seconds. It stops once the stored
 * value reaches 1.0; otherwise it runs until its coroutine is cancelled.
 */
package app.ui.navigation

import androidx.compose.runtime.ProduceStateScope
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

private class ProgressPercentageCoroutine(
    private val percentage: () -> Float
) {
    suspend fun invoke(scope: ProduceStateScope<Float>) {
        while (scope.value < 1.0f) {
            scope.value = percentage()
            delay(10.seconds)
        }
    }
}
