package app.player.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Stores the progress through the controller's saved progress link, if there is one.
 */
class StoreProgressWithSavedLink(
    val controller: PlayerProgressController,
    val currentPositionMs: Long,
    val duration: Long,
    val impressionMs: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val savedLink = controller.savedLink
        // Without a saved link there is nothing to store, so the call is skipped silently.
        if (savedLink == null) {
            return
        }
        controller.storeProgressWithSavedLink(savedLink, currentPositionMs, duration, impressionMs)
    }
}
