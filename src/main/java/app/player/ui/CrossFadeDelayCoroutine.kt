/*
 * Starts the cross-fade, waits 700 ms, then launches phase two in the same scope.
 */
package app.player.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.crossFadeDelayCoroutine(
    state: TrailerTransitionState,
) {
    TrailerTransitionState.launchCrossFade(state, this)
    delay(700)
    TrailerTransitionState.launchPhaseTwo(state, this)
}
