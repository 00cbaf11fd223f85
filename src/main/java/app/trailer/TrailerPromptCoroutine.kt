package app.trailer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun TrailerTransitionStatePortable.resetAndDisplayInitialPrompt(scope: CoroutineScope) {
    launchCollectors(scope)
    launchAnimators(scope)
    // Wait before animating the initial prompt in
    delay(500L)
    // Prompt offset and alpha start 500 ms after the main animations, not after they finish.
    launchSecondary(scope)
}
