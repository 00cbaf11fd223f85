package app.login3

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import kotlinx.coroutines.Job

// Cancels the effect's jobs when the lifecycle pauses or the effect is disposed.
internal class TwoJobDisposable(
    private val job1: Job,
    private val job2: Job,
    @Suppress("UNUSED_PARAMETER") scope: LifecycleResumePauseEffectScope,
) : LifecyclePauseOrDisposeEffectResult {
    /**
     * Both jobs are cancelled together, so a refresh still in flight stops as well.
     */
    override fun runPauseOrOnDisposeEffect() {
        job1.cancel()
        job2.cancel()
    }
}
