/*
 * Holds the trailer header's PlayerState and the animated float states that draw it, and runs the
 * animations between states. Focus and playing callbacks choose the next state and call
 * updateState. For animated targets, updateState cancels runningJob, launches a new job built from
 * the companion's phase helpers and reports a new focus target before it stores the state. Each
 * helper launches its steps as children of the job's scope, so cancelling runningJob stops every
 * animation of the last transition.
 */
package app.player.ui

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import playerstate.PlayerState
import series.common.FocusElement
import series.common.FocusState
import app.theme.Easings

/**
 * Every runningJob is launched in coroutineScope, so it must stay active for transitions to
 * animate; onScrollStateChanged runs synchronously inside updateState.
 */
class TrailerTransitionState(
    val coroutineScope: CoroutineScope,
    val minHeight: Float,
    val maxHeight: Float,
    val onScrollStateChanged: (FocusState) -> Unit,
    val startOffset: Float,
    val endOffset: Float,
    val isFullScreen: Boolean
) {
    /**
     * Only updateState writes this, so displayState and getState change only through it.
     */
    private val state = mutableStateOf<PlayerState>(PlayerState.NotStarted)
    /**
     * This is recomputed from state (false while NotStarted, else isFullScreen), so it changes only
     * when updateState writes state.
     */
    val displayState = derivedStateOf { if (state.value is PlayerState.NotStarted) false else isFullScreen }
    val scrollAlpha = mutableFloatStateOf(0f)
    val posterAlpha = mutableFloatStateOf(0f)
    val titleAlpha = mutableFloatStateOf(0f)
    val videoScale = mutableFloatStateOf(1f)
    /**
     * offsetY starts at maxHeight, so the solid band drawn by TrailerDrawWithCache is first
     * maxHeight tall.
     */
    val offsetY = mutableFloatStateOf(maxHeight)
    val fadeProgress = mutableFloatStateOf(0.5f)
    val contentAlpha = mutableFloatStateOf(0f)
    /**
     * launchCrossFade animates from the current value, so a cross-fade restarted midway continues
     * from there instead of jumping back to 1.
     */
    val scaleProgress = mutableFloatStateOf(1f)
    val heightOffset = mutableFloatStateOf(startOffset)
    /**
     * Holds the latest transition's job; each animated updateState cancels it, then replaces it
     * with the newly launched one.
     */
    var runningJob: Job? = null

    /** How much of the trailer shows over the mood image: the cross-fade's content alpha. */
    val alpha: Float
        get() = contentAlpha.floatValue

    /** The header's text fades out as the trailer fades in (scale progress runs 1 to 0). */
    val textAlpha: Float
        get() = scaleProgress.floatValue

    /** The gradient over the mood image: the overlay's fade progress, gone in full screen. */
    val gradientAlpha: Float
        get() = fadeProgress.floatValue

    /**
     * The full-screen button takes the trailer to full screen when it gains focus while the
     * trailer plays inline or is paused, and gives the screen back when it loses it.
     */
    fun onFullScreenButtonFocusChanged(isFocused: Boolean) {
        val current = state.value
        // Gaining focus in any other state, such as NotStarted, Completed or ExitedFullScreen,
        // does nothing, and so does losing focus outside FullScreen.
        if (isFocused && (current == PlayerState.PlayingInline || current == PlayerState.Paused)) {
            updateState(PlayerState.FullScreen)
        } else if (!isFocused && current == PlayerState.FullScreen) {
            updateState(PlayerState.ExitedFullScreen)
        }
    }

    /**
     * A trailer whose player starts before it has started plays inline; one that stops playing by
     * itself, inline or in full screen, has completed.
     */
    fun onPlayingChanged(isPlaying: State<Boolean>) {
        val current = state.value
        // In Paused, Completed or ExitedFullScreen neither value changes anything; for example,
        // NotStarted with isPlaying true stores PlayingInline without animating.
        if (isPlaying.value && current == PlayerState.NotStarted) {
            updateState(PlayerState.PlayingInline)
        } else if (!isPlaying.value && (current == PlayerState.PlayingInline || current == PlayerState.FullScreen)) {
            updateState(PlayerState.Completed)
        }
    }

    fun getState(): PlayerState {
        return state.value
    }

    /**
     * The old job is cancelled first, so the previous transition's animations stop before the new
     * job writes the same fields; the helpers only call launch, so within one job all phases start
     * together, not in sequence.
     */
    fun updateState(newState: PlayerState) {
        // NotStarted and PlayingInline only store the new state, without any animation
        if (newState != PlayerState.NotStarted && newState != PlayerState.PlayingInline) {
            if (newState == PlayerState.Paused) {
                runningJob?.cancel(null)
                runningJob = coroutineScope.launch {
                    launchPhaseOne(this@TrailerTransitionState, this)
                    launchPhaseTwo(this@TrailerTransitionState, this)
                    launchFullScreenPhase(this@TrailerTransitionState, this)
                    launchExitPhase(this@TrailerTransitionState, this)
                }
            } else if (newState == PlayerState.FullScreen) {
                runningJob?.cancel(null)
                // Only this branch runs launchCrossFade, taking scaleProgress to 0 and
                // contentAlpha to 1, and it makes the full-screen trailer the focus target with
                // the flag true.
                runningJob = coroutineScope.launch {
                    launchPhaseTwo(this@TrailerTransitionState, this)
                    launch(
                        block = { AnimateOutTitleBoxStep1(this@TrailerTransitionState)() }
                    )
                    launch(
                        block = { AnimateOutTitleBoxStep2(this@TrailerTransitionState)() }
                    )
                    launch(
                        block = { AnimateOutTitleBoxStep3(this@TrailerTransitionState)() }
                    )
                    launch { AnimateDownImageOverlayCoroutine(this@TrailerTransitionState) }
                    launch { AnimateDownPlayerOverlayCoroutine(this@TrailerTransitionState) }
                    launchCrossFade(this@TrailerTransitionState, this)
                }
                onScrollStateChanged(
                    FocusState.Top(
                        FocusElement.TRAILER_FULLSCREEN,
                        true
                    )
                )
            } else if (newState == PlayerState.ExitedFullScreen) {
                runningJob?.cancel(null)
                // This branch skips launchPhaseTwo and gives the two button coroutines 3000 where
                // displayPromptCoroutine gives 6000.
                runningJob = coroutineScope.launch {
                    launchPhaseOne(this@TrailerTransitionState, this)
                    launchFullScreenPhase(this@TrailerTransitionState, this)
                    // The poster fade and the button slide share the 3000 ms delay, so they happen
                    // together.
                    launch(
                        block = { AnimateFullScreenButtonThenOutCoroutine(this@TrailerTransitionState, 3000) }
                    )
                    launch { AnimateFullScreenButtonInThenOutCoroutine(this@TrailerTransitionState, 3000) }
                    launchExitPhase(this@TrailerTransitionState, this)
                }
                onScrollStateChanged(
                    FocusState.Top(
                        FocusElement.PLAY,
                        false
                    )
                )
            } else if (newState == PlayerState.Completed) {
                // Completed launches the same four phases as Paused, but unlike Paused it also
                // moves focus back to PLAY.
                runningJob?.cancel(null)
                runningJob = coroutineScope.launch {
                    launchPhaseOne(this@TrailerTransitionState, this)
                    launchPhaseTwo(this@TrailerTransitionState, this)
                    launchFullScreenPhase(this@TrailerTransitionState, this)
                    launchExitPhase(this@TrailerTransitionState, this)
                }
                onScrollStateChanged(
                    FocusState.Top(
                        FocusElement.PLAY,
                        false
                    )
                )
            } else {
                // A state other than those named above throws here, before the assignment below,
                // so it is never stored.
                throw NoWhenBranchMatchedException()
            }
        }

        // Stored after the launch, so getState still reports the old state during
        // onScrollStateChanged; NotStarted and PlayingInline come straight here.
        state.value = newState
    }

    companion object {
        val promptFadeSpec: TweenSpec<Float> =
            tween(300, easing = Easings.easeOutEmphasized)
        val crossFadeSpec: TweenSpec<Float>
        val fadeOutSpec: TweenSpec<Float>

        /**
         * crossFadeSpec lasts 1000 ms, so the 700 ms wait in crossFadeDelayCoroutine starts phase
         * two while the cross-fade still has 300 ms to run.
         */
        init {
            crossFadeSpec = tween(1000, easing = androidx.compose.animation.core.FastOutSlowInEasing)
            fadeOutSpec = tween(400, easing = androidx.compose.animation.core.FastOutSlowInEasing)
        }

        /**
         * Like the other helpers, this returns as soon as its steps are launched as children of
         * scope; it does not wait for them.
         */
        fun launchPhaseOne(
            state: TrailerTransitionState,
            scope: CoroutineScope
        ) {
            scope.launch { AnimateInTitleBoxStep1(state)() }
            scope.launch { AnimateInTitleBoxStep2(state)() }
            scope.launch { AnimateInTitleBoxStep3(state)() }
        }

        fun launchPhaseTwo(
            state: TrailerTransitionState,
            scope: CoroutineScope
        ) {
            scope.launch { AnimateOutFullScreenButtonStep1(state)() }
            scope.launch { AnimateOutFullScreenButtonStep2(state)() }
        }

        fun launchFullScreenPhase(
            state: TrailerTransitionState,
            scope: CoroutineScope
        ) {
            scope.launch { AnimateUpImageOverlayStep1(state)() }
            scope.launch { AnimateUpImageOverlayStep2(state)() }
        }

        fun launchExitPhase(
            state: TrailerTransitionState,
            scope: CoroutineScope
        ) {
            scope.launch { CrossFadeToMoodImageStep1(state)() }
            scope.launch { CrossFadeToMoodImageStep2(state)() }
        }

        @Suppress("UNCHECKED_CAST")
        fun launchCrossFade(
            state: TrailerTransitionState,
            scope: CoroutineScope
        ) {
            // Starting from 1 and 0, both animations follow the same 1000 ms eased fraction f, so
            // each frame gives scaleProgress about 1 − f and contentAlpha about f.
            scope.launch {
                animate(
                    initialValue = state.scaleProgress.floatValue,
                    targetValue = 0f,
                    animationSpec = crossFadeSpec,
                    // TrailerCallback is a shared untyped callback; kind 0 writes the value to scaleProgress
                    block = TrailerCallback(0, state) as (Float, Float) -> Unit
                )
            }
            scope.launch {
                animate(
                    initialValue = state.contentAlpha.floatValue,
                    targetValue = 1f,
                    animationSpec = crossFadeSpec,
                    block = { value, _ ->
                        state.contentAlpha.floatValue = value
                    }
                )
            }
        }
    }
}
