/*
 * Starts the animation job that matches the avatar's current phase and suspends until that job
 * returns.
 */
package app.favorites.ui

import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * Dispatches the avatar animation job for the current state.
 */
class ContentHeldByAvatarState(
    private val state: AvatarAnimationState
) {
    suspend fun run() {
        // The phase is read once per call, so a later phase change only takes effect when run is
        // called again.
        when (state.phase.value) {
            AnimationPhase.ANIMATE_IN -> withContext(coroutineContext) { AvatarInAnimationJob(state).start() }

            AnimationPhase.PEAK -> withContext(coroutineContext) { RepeatingPeakAnimation(state).start() }

            AnimationPhase.ANIMATE_OUT -> withContext(coroutineContext) { AvatarOutAnimation(state).animate(this) }

            AnimationPhase.HIDDEN -> Unit
        }
    }
}
