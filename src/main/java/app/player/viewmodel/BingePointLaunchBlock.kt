/*
 * Runs a once-per-second binge countdown that shows a next-item overlay and then finishes with the
 * binge item, alongside a watcher that cancels the countdown when playback pauses. The countdown
 * job is published on the controller's lansaTorSource so the watcher can test and cancel it, and a
 * cancelled countdown never reaches its finish callback.
 */
package app.player.viewmodel

import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.DispatchingAction2
import app.player.ui2.BingeButtonUiModel
import app.player2.BingeInteraction
import app.player2.PlaybackState
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class BingePointLaunchBlock(
    private val controller: LansaTorController,
    private val bingeInteraction: BingeInteraction,
    private val onShowCountdown: (PlayerUiState) -> Unit,
    private val onFinished: (PlayerNavigationModelLegacy) -> Unit,
    private val bingeItem: PlayerNavigationModelLegacy,
) {
    /**
     * Returns right after launching both coroutines; the returned Job is the watcher, while the
     * countdown job is reachable only through the controller.
     */
    suspend operator fun invoke(scope: CoroutineScope): Job {
        val bingeJob = scope.launch {
            BingeCountdownCoroutine(
                bingeInteraction,
                onShowCountdown,
                onFinished,
                bingeItem
            ).invoke()
        }
        // Set before the watcher launches so its first activity check sees this countdown rather
        // than an older or missing job.
        controller.lansaTorSource = bingeJob
        return scope.launch {
            BingeJobWatcherCoroutine(controller).invoke()
        }
    }

    class BingeCountdownCoroutine(
        private val bingeInteraction: BingeInteraction,
        private val onShowCountdown: (PlayerUiState) -> Unit,
        private val onFinished: (PlayerNavigationModelLegacy) -> Unit,
        private val bingeItem: PlayerNavigationModelLegacy,
    ) {
        suspend operator fun invoke() {
            var remaining = bingeInteraction.countdownTime
            // Labels show truncated whole seconds: with 2.5 s the overlay shows 2, 1 and 0 before
            // the loop ends at -0.5 s; a zero or negative time skips the overlay and finishes at
            // once.
            while (remaining > 0.seconds) {
                val formatted = "Neste om ${remaining.toLong(DurationUnit.SECONDS)}"
                val ui = PlayerUiState.Overlay.BingeButton(
                    BingeButtonUiModel(
                        formatted,
                        DispatchingAction2(3, onFinished, bingeItem)
                    )
                )
                onShowCountdown(ui)
                delay(1.seconds)
                remaining -= 1.seconds
            }
            // Reached only when the loop ends on its own; cancellation during the delay exits
            // before this call.
            onFinished(bingeItem)
        }
    }

    class BingeJobWatcherCoroutine(private val controller: LansaTorController) {
        // Watches player states while the countdown runs and stops it on pause
        suspend operator fun invoke() {
            val activePlayerFlow = controller.playerFlowProvider.stateFlow().filterNotNull().filter {
                ActiveJobCheck(controller).check()
            }
            activePlayerFlow.collect(PausedStateCollector(controller))
        }

        class ActiveJobCheck(private val controller: LansaTorController) {
            /**
             * False when no job was set or it has completed or been cancelled, so player states
             * are dropped then.
             */
            fun check(): Boolean = controller.lansaTorSource?.isActive == true
        }

        class PausedStateCollector(private val controller: LansaTorController) : FlowCollector<PlaybackState> {
            override suspend fun emit(state: PlaybackState) {
                if (state == PlaybackState.STATE_PAUSED) {
                    controller.lansaTorSource?.cancel()
                }
            }
        }
    }
}
