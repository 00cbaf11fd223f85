package app.player.controls

import android.app.Activity
import androidx.compose.runtime.MutableState
import app.common.PlaybackRequest
import app.player.viewmodel.PlayerViewModel
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import player.PlayerState

/**
 * Handles player exit cleanup.
 * Saves current time; unless the activity is only changing configuration,
 * releases the player, cancels the view model's job and clears its state.
 */
class PlayerExitHandler(
    private val playerState: PlayerState,
    private val navigationModel: PlayerNavigationModel,
    private val viewModel: PlayerViewModel,
    private val activity: Activity,
    private val contentState: MutableState<PlaybackRequest>,
    private val finishingState: MutableState<Boolean>,
) {
    /**
     * Order matters: the seek time is saved before the player is released.
     */
    fun exit() {
        // Save last known position
        playerState.player.seekTime()?.let { pos ->
            contentState.value = contentState.value.withSeekTime(pos)
        }
        // For live channels, no seek position
        if (!navigationModel.isChannel) {
            // Start position comes from the navigation extras, not from the seek time just saved.
            viewModel.setStartPosition(navigationModel.playbackExtras.seekTime.toPosition())
        }
        // Check if this is an orientation change (not actual exit)
        if (activity.isChangingConfigurations) {
            // A configuration change keeps the player alive; only the finishing flag is reset.
            finishingState.value = false
            return
        }
        // Actual exit: release the player and clean up
        finishingState.value = true
        // Released before the view model job is cancelled and its UI state cleared.
        playerState.player.release()
        viewModel.job?.cancel()
        viewModel.clearUiState()
    }
}
