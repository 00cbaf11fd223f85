/*
 * Runs when the lifecycle reaches start. If a start is still pending, it starts playback of the
 * requested item from the navigation's start position and clears the flag, then returns a stop
 * result that receives the same state.
 */
package app.player.controls

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import app.player.viewmodel.PlayerViewModel
import app.common.PlaybackItem
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import player.ExoPlayerState

internal class PlayerStartEffect(private val playbackController: PlayerViewModel, private val isTv: Boolean, private val navigationModel: PlayerNavigationModel, private val pendingStart: MutableState<Boolean>, private val requestState: MutableState<PlaybackItem?>, private val playerState: ExoPlayerState, private val activity: Activity): (LifecycleStartStopEffectScope) -> LifecycleStopOrDisposeEffectResult {
    override fun invoke(scope: LifecycleStartStopEffectScope): LifecycleStopOrDisposeEffectResult {
        if (pendingStart.value) {
            playbackController.startPlayback(
                requestState.value,
                if (isTv) "PlayerTv" else "ComposePlayerTv",
                navigationModel.playbackExtras.startPosition,
                true
            )
            // Clearing the flag stops a later start from restarting playback.
            pendingStart.value = false
        }
        return PlayerStopEffectResult(scope, playerState, navigationModel, playbackController, activity, requestState, pendingStart)
    }
}
