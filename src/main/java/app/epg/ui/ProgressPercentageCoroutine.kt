/*
 * Refreshes a progress state from a getter every ten seconds, stopping once the stored value
 * reaches 1.
 */
package app.epg.ui

import androidx.compose.runtime.MutableState
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

suspend fun ProgressPercentageCoroutine(
    progressPercentage: MutableState<Float>,
    getProgressPercent: () -> Float,
) {
    while (progressPercentage.value < 1f) {
        progressPercentage.value = getProgressPercent()
        delay(10.seconds)
    }
}
