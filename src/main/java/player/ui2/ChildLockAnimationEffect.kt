/*
 * Waits half a second, animates the child-lock offset from startOffset down to 0 into offsetState,
 * then reports the lock; when not enabled it does nothing.
 */
package player.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.theme.Easings
import kotlinx.coroutines.delay

internal class ChildLockAnimationEffect(
    private val enabled: Boolean,
    private val startOffset: Float,
    private val onLocked: () -> Unit,
    private val offsetState: MutableFloatState,
    private val lockedState: MutableState<Boolean>
) {
    suspend fun run() {
        if (!enabled) return
        delay(500)
        Animatable(startOffset).animateTo(
            targetValue = 0f,
            animationSpec = tween(
                easing = Easings.easeDefault
            )
        ) {
            offsetState.floatValue = value
        }
        // Reached only when animateTo completes, so cancelling run skips both the callback and the
        // locked flag.
        onLocked()
        lockedState.value = true
    }
}
