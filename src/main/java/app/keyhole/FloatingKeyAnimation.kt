/*
 * Eases a stored offset toward a live animated value each tick and publishes the value with the
 * gap still left, looping until its coroutine is cancelled.
 */
package app.keyhole

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal class FloatingKeyAnimation(
    private val offsetState: MutableFloatState,
    private val keyAnimation: State<Float>,
    private val frameDelay: Float,
    private val step: Float
) {

    suspend fun run(state: MutableState<Pair<Float, Float>>) {
        delay(timeMillis = frameDelay.toLong())
        while (true) {
            // Each tick closes step*frameDelay of the gap, which is 5% at 0.006 and 8.33, so a
            // target of 10 from 0 gives 0.5.
            offsetState.floatValue += (keyAnimation.value - offsetState.floatValue) * step * frameDelay
            state.value = keyAnimation.value to (keyAnimation.value - offsetState.floatValue)
            delay(timeMillis = frameDelay.toLong())
        }
    }
}
