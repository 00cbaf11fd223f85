package app.login3

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import kotlinx.coroutines.Job

// Cancels the effect's jobs when the lifecycle pauses or the effect is disposed.
internal class FourJobDisposable(
    private val job1: Job,
    private val job2: Job,
    private val job3: Job,
    private val job4: Job,
    @Suppress("UNUSED_PARAMETER") scope: LifecycleResumePauseEffectScope,
) : LifecyclePauseOrDisposeEffectResult {
    /**
     * Cancel only requests cancellation and does not wait; the jobs stop at their next suspension
     * point.
     */
    override fun runPauseOrOnDisposeEffect() {
        job1.cancel()
        job2.cancel()
        job3.cancel()
        // All four are cancelled even if some have already completed, since cancel on a finished
        // job does nothing.
        job4.cancel()
    }
}
