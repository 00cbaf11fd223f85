package app.trailer

import androidx.compose.animation.core.animate

internal class CrossFadeToMoodImageFirst(
    private val state: FavoriteClickLambda
) {
    suspend fun run() {
        // Animates scale from its current value up to one on the slow spec.
        animate(
            initialValue = state.scale.value,
            targetValue = 1f,
            animationSpec = FavoriteClickLambda.slowFloatSpec,
            block = CrossFadeToMoodImageUpdate(state)
        )
    }
}
