/*
 * Sets the flag true, suspends for duration milliseconds, then sets it false again.
 */
package app.plugs

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun FadeInOutVisibleCoroutine(
    visibleState: MutableState<Boolean>,
    duration: Long,
) {
    visibleState.value = true
    delay(duration)
    visibleState.value = false
}
