/*
 * Drives a one-time entry effect: every call waits 250 ms and sets visibleState to true, but only
 * the first call animates scale from 0 to 1.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EntryAnimation {
    var animationDone = false

    val visibleState = mutableStateOf(false)
    val pressedState = mutableStateOf(false)
    val hoveredState = mutableStateOf(false)

    val offsetX = Animatable(0f)
    val offsetY = Animatable(0f)
    val alpha = Animatable(1f)
    val rotation = Animatable(0f)
    val scale = Animatable(0f)
    val translationX = Animatable(0f)
    val translationY = Animatable(0f)

    suspend fun animateIn() {
        delay(250L)

        visibleState.value = true
        // The entry animation only runs once per instance
        if (!animationDone) {
            // coroutineScope suspends until the launched scale animation finishes, so
            // animationDone flips only after scale reaches 1.
            coroutineScope {
                launch { scale.animateTo(1f) }
            }
            animationDone = true
        }
    }
}
