/*
 * Animates back to 0 over 800 ms with AppEasing, after a 100 ms start delay held in the TweenSpec.
 */
package avatarpicker

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.ScrollState
import designsystem.AppEasing
import kotlinx.coroutines.CoroutineScope

// Scrolls back to the start.
class ScrollToStartCoroutine(
    private val listState: ScrollState,
) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        listState.animateScrollTo(0, TweenSpec(800, 100, AppEasing))
    }
}
