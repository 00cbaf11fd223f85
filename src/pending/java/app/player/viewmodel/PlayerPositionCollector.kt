/*
 * Watches the watched-time flow and, once it reaches two minutes, saves a progress request for the
 * current content and stops by cancelling the given scope.
 */
package app.player.viewmodel

import Kb.`U_2$a`
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import progress.ProgressRequest

class PlayerPositionCollector(
    private val viewModel: PlayerViewModel,
) {
    suspend fun collect(scope: CoroutineScope) {
        viewModel.playerFlowProvider.watchedTimeFlow().collect(
            `U_2$a`(PositionCollector(viewModel, scope)),
        )
    }

    private class PositionCollector(
        private val viewModel: PlayerViewModel,
        private val scope: CoroutineScope,
    ) : FlowCollector<Number> {
        override suspend fun emit(value: Number) {
            // toLong truncates fractional values.
            collectPosition(value.toLong())
        }

        private suspend fun collectPosition(positionInMillis: Long) {
            val item = viewModel.playerFlowProvider.heartbeatFlow().value ?: return

            val contentId = item.getContentId() ?: return
            val profileId = item.id

            // Example: 119999 ms saves nothing, while 120000 ms saves and cancels. Positions with
            // no heartbeat item or content id were already skipped above.
            if (positionInMillis >= 2.minutes.inWholeMilliseconds) {
                viewModel.progressRepository.preference.save(ProgressRequest(contentId, profileId))
                scope.cancel(null)
            }
        }
    }
}
