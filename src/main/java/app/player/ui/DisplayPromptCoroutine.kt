/*
 * Launches both full-screen button coroutines concurrently in the caller's scope, passing 6000 to
 * each, and returns without waiting for them.
 */
package app.player.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.displayPromptCoroutine(
    state: TrailerTransitionState,
) {
    val fadeSpec = TrailerTransitionState.promptFadeSpec
    launch(
        block = { AnimateFullScreenButtonThenOutCoroutine(state, 6000) }
    )
    launch(block = { AnimateFullScreenButtonInThenOutCoroutine(state, 6000) })
}
