/*
 * Starts the scale and visibility fades toward the trailer as two concurrent children of the given
 * scope, then calls launchSecondary without waiting for either fade.
 */
package app.trailer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PlayInline(
    private val state: TrailerTransitionStatePortable
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        val animationSpec = TrailerTransitionStatePortable.fastFloatSpec

        coroutineScope.launch {
            CrossFadeToTrailerFirst(state).run()
        }

        coroutineScope.launch {
            CrossFadeToTrailerSecond(state).run()
        }

        state.launchSecondary(coroutineScope)
    }
}
