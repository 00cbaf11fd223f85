/*
 * Ends a resume-scoped default-colour override on pause or dispose. The collecting job is
 * cancelled before the override for this id is removed, so the collector stops adding it back.
 */
package selrilix.override

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult as LifecycleResumeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope as LifecycleResumeEffectScope
import selrilix.SelrilixService
import kotlinx.coroutines.Job

internal class DefaultSelrilixColorsDisposable(
    scope: LifecycleResumeEffectScope,
    private val job: Job,
    private val handler: SelrilixService,
    private val id: String
) : LifecycleResumeEffectResult {

    override fun runPauseOrOnDisposeEffect() {
        job.cancel()
        handler.removeOverride(id)
    }

}
