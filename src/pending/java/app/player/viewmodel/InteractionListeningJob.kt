/*
 * Starts interaction handling for a playback item after the player's ready flow has been passed to
 * h_2.n. run shows the controls state, clears enabled and any pending nextNavigation, and builds
 * the callback objects that tie the view model and item to the interactions. It then hands all of
 * them to InteractionListeningScope inside a supervisor scope. The nested classes are small
 * function objects and a logging handler used for this wiring.
 */
package app.player.viewmodel

import Kb.h_2
import avatarpicker.ActionCallbackBlock
import callbacks.ViewModelCallback
import events.ViewModelHandler
import handlers.ViewModelAction
import interaction.ItemAction
import logging.Logger2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.supervisorScope
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.library.player.PlaybackItem

class InteractionListeningJob(
    private val viewModel: PlayerViewModel,
    private val item: PlaybackItem,
    private val isInitialLoad: Boolean,
    private val shouldValidateEdit: Boolean,
) {
    suspend fun run() {
        h_2.n(viewModel.playerFlowProvider.readyFlow())

        viewModel.playerState.value = PlayerUiState.Controls
        viewModel.enabled = false

        // Passes a reader of uiState rather than its value, so each call sees the latest state.
        val currentPosition = StateValueReference(viewModel.uiState)
        val viewModelAction = ViewModelAction(3, viewModel)
        val viewModelHandler = ViewModelHandler(4, viewModel)
        val itemAction = ItemAction(2, item, viewModel)
        val actionCallbackBlock = ActionCallbackBlock(9, viewModel)
        val viewModelCallback = ViewModelCallback(8, viewModel)
        val interactionController = viewModel.interactionController
        // Cleared before the scope starts, so no navigation set earlier carries into this run.
        interactionController.nextNavigation = null
        // In a supervisor scope, one failing child does not cancel its siblings; run returns only
        // when the whole scope completes.
        supervisorScope(
            InteractionListeningScope(
                item,
                shouldValidateEdit,
                interactionController,
                viewModelCallback,
                viewModelHandler,
                itemAction,
                viewModelAction,
                currentPosition,
                isInitialLoad,
                actionCallbackBlock,
            ),
        )
    }

    class ProgressExceptionHandler(
        key: CoroutineContext.Key<*>,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            Logger2.error(
                throwable = exception,
                message = "Progress failed",
            )
        }
    }

    private class StateValueReference<T>(
        val receiver: StateFlow<T>,
    ) : () -> T {
        override fun invoke(): T {
            return receiver.value
        }
    }

    class TemplatedLinkHandler(
        private val viewModel: PlayerViewModel,
        private val dto: TemplatedLinkDto,
        private val startTime: Duration,
        private val item: PlaybackItem,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // The same startTime is passed for both time arguments, together with the item's
            // stream duration in milliseconds.
            viewModel.editProfileMode.handle(
                dto,
                startTime,
                startTime,
                item.getStreamInfo().getDurationMillis(),
            )
        }
    }
}
