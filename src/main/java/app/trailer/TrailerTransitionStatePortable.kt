/*
 * Keeps a trailer transition's animated values as Compose state and starts the coroutines that
 * animate them. Offset starts at the peek height, visibility and progress at zero, and scale at
 * one. The animate functions receive this object and drive those values. updateState stores each
 * new playback state. For inline play or completion it first cancels the job it tracks and then
 * launches a new one.
 */
package app.trailer

import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import app.theme.Easings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TrailerTransitionStatePortable(private val coroutineScope: CoroutineScope, private val peekHeight: Float) {
    private val stateHolder = mutableStateOf<PlaybackState>(PlaybackState.NotStarted)
    /**
     * Becomes true once playback has left NotStarted, and is recomputed only when it is read after
     * the state changes.
     */
    private val derivedState: State<*> = derivedStateOf { getState() !is PlaybackState.NotStarted }
    private var collectJob: Job? = null
    internal val offset = mutableFloatStateOf(peekHeight)
    internal val visibility = mutableFloatStateOf(0f)
    internal val progress = mutableFloatStateOf(0f)
    internal val scale = mutableFloatStateOf(1f)
    internal val peekHeightPx get() = peekHeight

    companion object {
        internal val fastFloatSpec = tween<Float>(durationMillis = 300, easing = Easings.easeOutEmphasized)
        internal val slowFloatSpec = tween<Float>(durationMillis = 1000, easing = androidx.compose.animation.core.FastOutSlowInEasing)
    }

    /**
     * These launch into whatever scope the caller passes, so the caller's scope decides how long
     * the animations live.
     */
    internal fun launchCollectors(scope: CoroutineScope) {
        scope.launch { animateOffset(this@TrailerTransitionStatePortable) }
        scope.launch { animateCoverRotation(this@TrailerTransitionStatePortable) }
    }

    internal fun launchAnimators(scope: CoroutineScope) {
        scope.launch { animateContentOffset(this@TrailerTransitionStatePortable) }
        scope.launch { animateOverlayAlpha(this@TrailerTransitionStatePortable) }
    }

    internal fun launchSecondary(scope: CoroutineScope) {
        scope.launch { animatePromptOffset(this@TrailerTransitionStatePortable) }
        scope.launch { animatePromptAlpha(this@TrailerTransitionStatePortable) }
    }

    fun getState() = stateHolder.value

    fun updateState(newState: PlaybackState) {
        when (newState) {
            // These states leave any running job untouched, so only the stored state changes.
            PlaybackState.NotStarted, PlaybackState.Paused, PlaybackState.PausedDueToScroll -> { }
            PlaybackState.PlayingInline -> {
                // Cancelling the previous job also cancels the animations it launched as children,
                // so the inline and completion animations never run together.
                collectJob?.cancel()
                collectJob = coroutineScope.launch { animateToInline(this@TrailerTransitionStatePortable) }
            }
            PlaybackState.Completed -> {
                collectJob?.cancel()
                collectJob = coroutineScope.launch {
                    // The launches go into this job's own scope, which makes them its children, so
                    // the next inline or completed state cancels them along with it.
                    launchCollectors(this)
                    launchAnimators(this)
                }
            }
        }
        stateHolder.value = newState
    }
}
