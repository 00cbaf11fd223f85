/*
 * On lifecycle start, reloads the playable into the view model when resumeOnStartState is set,
 * then clears the flag, and returns a PlayerStopEffect that receives the same flag and the
 * auto-resume state.
 */
package player.ui2

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import app.common.Playable
import app.player.viewmodel.PlayerViewModel
import player.PlayerState

internal fun LifecycleStartStopEffectScope.ResumeOnStartEffect(
    playerViewModel: PlayerViewModel,
    isTv: Boolean,
    navigationModel: PlayerNavigationModel,
    resumeOnStartState: MutableState<Boolean>,
    playableState: MutableState<Playable>,
    activity: Activity,
    playerContext: PlayerState,
    beginAutoResumeState: MutableState<Boolean>
): LifecycleStopOrDisposeEffectResult {
    if (resumeOnStartState.value) {
        playerViewModel.load(
            playable = playableState.value,
            screenViewTag = if (isTv) "PlayerMobile" else "ComposePlayerMobile",
            autoPlay = navigationModel.playbackExtras.autoPlay,
            isFromBingeButton = false
        )
        // Cleared after loading, so later starts skip the reload unless the flag is set again.
        resumeOnStartState.value = false
    }
    return PlayerStopEffect(this, activity, playerContext, playerViewModel, resumeOnStartState, beginAutoResumeState)
}
