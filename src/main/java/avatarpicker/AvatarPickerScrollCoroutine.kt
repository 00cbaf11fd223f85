/*
 * Waits 100 ms, then animates to the far end over 800 ms with AppEasing, returning when that
 * scroll ends or is cancelled.
 */
package avatarpicker

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.ScrollState
import designsystem.AppEasing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Scrolls to the end after a short delay.
class AvatarPickerScrollCoroutine(
    private val listState: ScrollState,
) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(100)
        // maxValue is read after the delay, so it is the scroll range at that moment.
        listState.animateScrollTo(listState.maxValue, TweenSpec(durationMillis = 800, easing = AppEasing))
    }
}
