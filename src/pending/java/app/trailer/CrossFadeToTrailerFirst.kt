package app.trailer

import androidx.compose.animation.core.animate

internal class CrossFadeToTrailerFirst(
    private val state: FavoriteClickLambda
) {
    suspend fun run() {
        // Animates scale from its current value down to zero on the slow spec.
        animate(
            initialValue = state.scale.value,
            targetValue = 0f,
            animationSpec = FavoriteClickLambda.slowFloatSpec,
            block = CrossFadeToTrailerUpdate(state)
        )
    }
}
