package app.channelselector.ui

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

// Refreshes the progress every ten seconds until it reaches 1.
internal suspend fun ProgressPercentageCoroutine(
    progressState: ProduceStateScope<Float>,
    progressProvider: () -> Float
) {
    // The loop ends on the first value at or above 1, so once the programme has finished the
    // updates stop.
    while (progressState.value < 1.0f) {
        progressState.value = progressProvider()
        delay(10.seconds)
    }
}
