/*
 * Restarts the seek-position timer on every error-flow emission, null included.
 */
package player

import kotlinx.coroutines.flow.FlowCollector

class SeekRestartCollector(
    private val exoPlayerState: ExoPlayerState
) : FlowCollector<Exception?> {

    override suspend fun emit(value: Exception?) {
        exoPlayerState.restartSeekTimeUpdater()
    }
}
