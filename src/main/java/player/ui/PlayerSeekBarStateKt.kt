/*
 * Computes the slider fractions and throttles label updates for the seek bar. computeValues
 * divides the seek position, the state position and the flow position by duration, and animates
 * them unless an accessibility service is available. produceLimited wraps produceState, keyed on
 * caller inputs, and keeps a remembered timestamp so recomputation is spaced at least 50 ms apart.
 */
package player.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import app.ui.compose.rememberIsAccessibilityServiceAvailable
import kotlinx.coroutines.delay

private val sliderTween = tween<Float>(100, easing = LinearEasing)

@Composable
fun computeValues(state: PlayerSeekBarState, usePlayerPosition: Boolean): PlayerSeekBarValues {
    val isAccessibilityEnabled by rememberIsAccessibilityServiceAvailable()
    val playerState = state.playerState
    // Example: a seek position of 30,000 ms in a 120,000 ms stream gives 0.25.
    val value = playerState.seekPositionState.value.toFloat() / state.duration
    val bufferedValue = state.position.toFloat() / state.duration
    // Null until the position flow emits, and it stays null after division.
    val secondaryValue = playerState.playerFlowProvider.positionFlow()
        .collectAsState()
        .value?.toFloat()?.div(state.duration)

    // With an accessibility service available, the raw ratios are returned unanimated. The state
    // position ratio becomes thumbValue, and the flow ratio becomes bufferedValue.
    if (isAccessibilityEnabled) {
        return PlayerSeekBarValues(value, secondaryValue, bufferedValue)
    }

    val animatedValue = animateFloatAsState(
        value,
        sliderTween,
        label = "animatedValue",
    )
    val animatedThumbValue = if (usePlayerPosition) {
        animateFloatAsState(
            bufferedValue,
            sliderTween,
            label = "animatedThumbValue",
        ).value
    } else bufferedValue
    // An animation is only set up once the flow has produced a position.
    val animatedSecondaryValue =
        secondaryValue?.let { animateFloatAsState(it, sliderTween, label = "animatedSecondaryValue") }

    return PlayerSeekBarValues(
        animatedValue.value,
        animatedSecondaryValue?.value,
        animatedThumbValue
    )
}

@Composable
internal fun <T : Any?> produceLimited(
    skipThrottle: Boolean,
    valueProvider: () -> T,
    initial: T,
    vararg keys: Any?,
): State<T> {
    // Recomputes the value at most once every 50 ms unless skipThrottle is set;
    // otherwise waits out the rest of the interval before updating.
    val lastTime = remember { mutableLongStateOf(-1L) }
    // produceState restarts its block whenever any key changes, cancelling a pending delay;
    // lastTime survives those restarts.
    return produceState(
        initial,
        *keys
    ) {
        val now = System.currentTimeMillis()
        if (now >= lastTime.longValue + 50 || skipThrottle) {
            this.value = valueProvider()
            lastTime.longValue = now
        } else {
            // Example: the last update was at 1000, and now is 1020, so this waits 30 ms and
            // stamps 1050.
            val toWait = lastTime.longValue + 50 - now
            delay(toWait)
            this.value = valueProvider()
            // Stores the scheduled time rather than rereading the clock, keeping the 50 ms grid
            // steady.
            lastTime.longValue = now + toWait
        }
    }
}
