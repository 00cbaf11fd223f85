/*
 * Waits for loadTimeout, then clears the buffering flag unless the controls became visible; both
 * flags are read only after the delay.
 */
package branotec

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

public class HideControlsAfterDelayCoroutine(
    private val controlsVisible: MutableState<Boolean>,
    private val isBuffering: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(loadTimeout)
        if (!controlsVisible.value) {
            isBuffering.value = false
        }
    }
}
