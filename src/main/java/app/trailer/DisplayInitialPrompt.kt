/*
 * Waits 500 ms and then passes the given scope to launchSecondary; cancelling the caller during
 * the wait skips that call.
 */
package app.trailer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DisplayInitialPrompt(
    private val state: TrailerTransitionStatePortable
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        delay(500L)
        state.launchSecondary(coroutineScope)
    }
}
