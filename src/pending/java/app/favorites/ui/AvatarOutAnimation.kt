/*
 * Plays an exit animation on a shared AvatarAnimationState: three alphas fade to zero with the
 * shared fade spec, while a fourth alpha drops in two linear steps, and then the phase returns to
 * IDLE.
 */
package app.favorites.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AvatarOutAnimation(private val state: AvatarAnimationState) {

    /**
     * Suspends until all child animations finish, because the join waits on the outer job and its
     * nested launches.
     */
    suspend fun animate(scope: CoroutineScope) {
        // The three fades and the shrink run concurrently; the phase resets once all of them finish.
        scope.launch {
            launch {
                launch { fadeFirstAlpha() }
                launch { fadeSecondAlpha() }
                launch { fadeThirdAlpha() }
            }
            launch { shrinkAndFade() }
        }.join()

        state.phase.value = AvatarAnimationState.AnimationPhase.IDLE
    }

    private suspend fun fadeFirstAlpha() =
        state.firstAlpha.animateTo(0f, animationSpec = state.fadeSpec)

    private suspend fun fadeSecondAlpha() =
        state.secondAlpha.animateTo(0f, animationSpec = state.fadeSpec)

    private suspend fun fadeThirdAlpha() =
        state.thirdAlpha.animateTo(0f, animationSpec = state.fadeSpec)

    private suspend fun shrinkAndFade() {
        // Two steps: 75 ms down to 0.7, then 100 ms to 0, about 175 ms in all.
        state.shrinkAlpha.animateTo(
            0.7f,
            animationSpec = tween(durationMillis = 75, easing = LinearEasing)
        )
        // Changes only after the first step reaches 0.7, roughly 75 ms in.
        state.shrinkScale.floatValue = -1f
        state.shrinkAlpha.animateTo(
            0f,
            animationSpec = tween(durationMillis = 100, easing = LinearEasing)
        )
    }
}
