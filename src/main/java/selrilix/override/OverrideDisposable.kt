/*
 * Pause or dispose result for OverrideResumeEffect. It cancels the age-collecting job first, then
 * removes the override keyed by the shared OverrideState's id.
 */
package selrilix.override

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import selrilix.SelrilixService
import kotlinx.coroutines.Job

internal class OverrideDisposable(
    scope: LifecycleResumePauseEffectScope,
    private val job: Job,
    private val handler: SelrilixService,
    private val state: OverrideState
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        job.cancel()
        handler.removeOverride(state.overrideId)
    }
}
