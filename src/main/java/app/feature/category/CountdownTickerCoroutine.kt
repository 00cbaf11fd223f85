/*
 * Counts down one step per second into both states, then runs the end action and clears the text,
 * which makes CountdownTag disappear.
 */
package app.feature.category

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun CountdownTickerCoroutine(
    countdownSeconds: Int,
    countDownEndAction: () -> Unit,
    remainingSeconds: MutableIntState,
    secondsText: MutableState<String>
) {
    for (seconds in countdownSeconds downTo 0) {
        // The delay comes before each write, so 5 is shown after one second and 0 after six
        // seconds; a negative start skips the loop entirely.
        delay(1000)
        remainingSeconds.intValue = seconds
        secondsText.value = seconds.toString()
    }
    countDownEndAction()
    secondsText.value = ""
}
