/*
 * Handles each lifecycle resume by launching a scroll-to-season coroutine in the given scope. It
 * stores the coroutine's Job in shared state, so the next resume can cancel it first.
 */
package seasons.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LifecycleResumeEffectHandler(
    private val coroutineScope: CoroutineScope,
    private val jobState: MutableState<Job?>,
    private val scrollOffset: Int,
    private val listState: LazyListState,
    private val currentSeasonIndex: MutableIntState,
) : (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {
    override operator fun invoke(scope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        // Cancel a scroll still running from an earlier resume before starting a new one
        jobState.value?.cancel()
        jobState.value =
            coroutineScope.launch {
                ScrollToSeasonEffect(scrollOffset, listState, currentSeasonIndex)
            }
        // Nothing happens on pause or dispose, so a running scroll continues until it finishes,
        // its scope ends, or the next resume cancels it.
        return scope.onPauseOrDispose { }
    }
}
