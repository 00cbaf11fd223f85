package player.ui2

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import app.player.viewmodel.PlayerViewModel
import player.ExoPlayerState

class PlayerDisposeHandler(
    scope: LifecycleStartStopEffectScope,
    private val activity: Activity,
    private val controller: ExoPlayerState,
    private val viewModel: PlayerViewModel,
    private val configChangeState: MutableState<Boolean>,
    private val keepPlaying: MutableState<Boolean>,
) : LifecycleStopOrDisposeEffectResult {
    /**
     * Called on lifecycle stop and on dispose. A configuration change keeps the player alive.
     */
    override fun runStopOrDisposeEffect() {
        // Rotation and similar recreations must not release the player, or playback would restart.
        if (activity.isChangingConfigurations) {
            // The player lives on, so the next start need not load the item again; after a real
            // stop the flag is set, and the next start loads it anew.
            configChangeState.value = false
        } else {
            configChangeState.value = true

            // A real stop frees the player, so the view model state below is reset to match.
            controller.player.release()

            if (keepPlaying.value) {
                viewModel.keepPlaying = false
            }

            // Cancels any pending view model work so it cannot touch the released player.
            val job = viewModel.mediaJob
            job?.cancel()

            viewModel.reset()
        }
    }
}
