package app.player.viewmodel

import app.plug.ui.SwitchedFunction1
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import no.renrolor.tv.library.player.PlaybackItem

/**
 * Waits until the player is ready with the new item, shows the controls and then listens for the
 * item's binge and watch-more interactions until cancelled.
 */
internal class MediaStartJob(
    private val viewModel: PlayerViewModel,
    private val item: PlaybackItem,
    private val isInitialLoad: Boolean,
    private val listenForInteractions: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.playerFlowProvider.readyFlow().filterNotNull().first()

        viewModel.uiStateFlow.value = PlayerUiState.Controls
        viewModel.isTransitioning = false

        val controller = viewModel.playerInteractionController
        // A navigation left over from the previous item is cleared before listening starts.
        controller.nextNavigation = null
        val interactions = item.streamInfo ?: return
        if (!listenForInteractions) return

        val showOverlay: (PlayerUiState) -> Unit = { viewModel.uiStateFlow.value = it }
        // One failing interaction does not cancel the other.
        supervisorScope {
            val bingeInteraction = interactions.bingeInteraction
            val nextLinks = item.nextLinks
            if (bingeInteraction != null && nextLinks != null) {
                launch {
                    controller.listenForBingePoint(
                        bingeInteraction,
                        nextLinks,
                        onInteractionReached = {},
                        // Once the next-up point has passed, the binge button counts down to the next
                        // item; it plays then, or when the button is clicked, the same way as the next
                        // button in the player.
                        onPlayNext = { next ->
                            launch {
                                BingePointLaunchBlock(controller, bingeInteraction, showOverlay, { SwitchedFunction1(4, viewModel).invoke(it) }, next)(this)
                            }
                        },
                        onInteractionDismissed = {},
                        onOverlayStateChanged = showOverlay,
                    )
                }
            }
            interactions.recommendNextInteraction?.let { recommendNext ->
                launch {
                    controller.listenForLansaTor(
                        recommendNext,
                        onInteractionReached = {},
                        onOverlayStateChanged = showOverlay,
                        onFavoriteInteraction = { viewModel.showControls() },
                    )
                }
            }
        }
    }
}
