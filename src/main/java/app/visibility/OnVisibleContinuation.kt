/*
 * Calls onVisible after the delay, only if visible at entry; cancellation during the delay skips
 * it.
 */
package app.visibility

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun onVisibleContinuation(
    onVisibleDelay: Long,
    onVisible: () -> Unit,
    isVisible: MutableState<Boolean>,
) {
    if (isVisible.value) {
        delay(onVisibleDelay)

        onVisible()
    }
}
