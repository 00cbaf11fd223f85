package app.trailer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DisplayInitialPrompt(
    private val state: FavoriteClickLambda
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        // Waits half a second before launching the secondary prompt work.
        delay(500L)
        FavoriteClickLambda.launchSecondary(state, coroutineScope)
    }
}
