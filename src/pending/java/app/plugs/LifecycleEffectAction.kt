/*
 * Runs one of two effect actions chosen by kind and returns its result. Kind 0 sets the
 * PlayerViewModel state to ImageB and ignores the argument. Any other kind launches a job that
 * runs LoginPromptCoroutine for each SessionChangeFlow emission over the profile store's session
 * flow, then returns a SessionState holding the scope and that job.
 */
package app.plugs

import androidx.lifecycle.compose.LifecycleResumeEffectScope
import androidx.lifecycle.lifecycleScope
import app.mainscreen.LoginPromptCoroutine
import app.mainscreen.SessionChangeFlow
import app.profile.data.SessionState
import app.profile.data.ProfileStore
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal operator fun LifecycleEffectAction.invoke(argument: Any): Any {
    return when (this.kind) {
        0 -> {
            (this.source as PlayerViewModel).state.value = PlayerViewModel.PlayerState.ImageB
            Unit
        }
        else -> {
            // source and argument must match the kind, since each cast throws otherwise.
            val scope = argument as LifecycleResumeEffectScope
            val sessionFlow = (this.source as ProfileStore).getSessionFlow()
            val sessionChanges = SessionChangeFlow(sessionFlow)
            val job = sessionChanges.onEach(LoginPromptCoroutine(2, null)).launchIn(scope.lifecycleScope)
            SessionState(scope, job)
        }
    }
}

internal class LifecycleEffectAction(val kind: Int, val source: Any)
