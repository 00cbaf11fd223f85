/*
 * Starts up to three coroutines in the given scope: one for binge next links, one for the
 * recommend-next interaction and one for seek interactions. Each is launched with its own
 * exception handler, which logs failures as non-fatal with a distinct message. The function
 * returns once the jobs are launched and does not wait for them. Every job delegates its work to
 * the controller and shares the UI state flow with it.
 */
package app.player.viewmodel

import app.profile.data.getActiveProfile
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import no.renrolor.tv.library.player.Player

class StartListeningCoroutine(
    private val player: Player,
    private val showLansaTor: Boolean,
    private val controller: LansaTorController,
    private val state: MutableStateFlow<PlayerUiState>,
    private val contentRepository: ContentRepository,
    private val tracker: FeatureTracker,
    private val interactions: Interactions,
    private val listener: LansaTorListener,
    private val allowSeek: Boolean,
    private val plugFactory: PlugFactory,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val streamInfo = player.streamInfo
        val bingeData = streamInfo.bingeInteraction
        val nextData = player.nextLinks
        // Binge handling needs both the stream's binge interaction and the player's next links. If
        // either is null, no binge job starts.
        if (bingeData != null && nextData != null) {
            scope.launch(BingeExceptionHandler()) {
                controller.profileProvider
                    .sessionState()
                    .map { it.getActiveProfile() }
                    .distinctUntilChanged { old, new -> old.id == new.id }
                    .collectLatest {
                        controller.processNextLinks(bingeData, nextData, state, contentRepository, tracker, interactions)
                    }
            }
        }
        if (showLansaTor) {
            // Runs only when the flag is set and the stream has a recommend-next interaction.
            streamInfo.recommendNextInteraction?.let {
                scope.launch(LansaTorExceptionHandler()) {
                    controller.handleLansaTor(it, state, interactions, listener)
                }
            }
        }
        scope.launch(SeekExceptionHandler()) {
            streamInfo
                .seekToInteractions
                .toMutableList()
                .let { interactions ->
                    controller
                        .playerFlowProvider
                        .currentFlow()
                        .takeWhile { interactions.isNotEmpty() }
                        .collect {
                            // The qualified this selects the class's Interactions field, because
                            // the lambda parameter named interactions shadows it.
                            controller.checkSeekInteractions(interactions, it, state, allowSeek, this@StartListeningCoroutine.interactions, listener, plugFactory)
                        }
                }
        }
    }

    /**
     * Each handler only logs the exception as non-fatal.
     */
    private class LansaTorExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logNonFatal("Watch more interaction failed", error = exception)
        }
    }

    private class BingeExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logNonFatal("Binge interaction failed", error = exception)
        }
    }
    private class SeekExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logNonFatal("Seek interactions failed", error = exception)
        }
    }
}
