/*
 * On each resume, sets inBottomProgress to the opposite of hasAutoScrolled, for example false once
 * auto-scrolling has happened. The pause-or-dispose cleanup is empty, so the value survives
 * pausing.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

internal class ToggleOnResumeEffect(
    private val inBottomProgress: MutableState<Boolean>,
    private val hasAutoScrolled: MutableState<Boolean>,
) : (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {
    override fun invoke(scope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        inBottomProgress.value = !hasAutoScrolled.value
        return scope.onPauseOrDispose { }
    }
}
