package selrilix.override

import androidx.lifecycle.compose.LifecycleResumeEffectResult
import androidx.lifecycle.compose.LifecycleResumeEffectScope
import selrilix.SelrilixService
import kotlinx.coroutines.Job

internal class OverrideDisposable(
    scope: LifecycleResumeEffectScope,
    private val job: Job,
    private val handler: SelrilixService,
    private val state: OverrideState
) : LifecycleResumeEffectResult {
    /**
     * Cancel first so the collector cannot set the override again after it has been removed.
     */
    override fun runPauseOrOnDisposeEffect() {
        job.cancel()
        handler.removeOverride(state.overrideId)
    }
}
