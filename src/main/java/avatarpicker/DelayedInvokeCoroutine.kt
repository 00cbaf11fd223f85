/*
 * Suspends for delayMillis, then runs onFinished; if the coroutine is cancelled during the wait,
 * onFinished never runs.
 */
package avatarpicker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedInvokeCoroutine(
    private val delayMillis: Long,
    private val onFinished: () -> Unit,
) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(delayMillis)
        onFinished()
    }
}
