package app.trailer

import androidx.compose.animation.core.animate
import valsatro.CrossFadeToTrailerLambda

internal class CrossFadeToTrailerSecond(
    private val state: FavoriteClickLambda
) {
    suspend fun run() {
        // Raises visibility from its current value to one on the slow spec.
        animate(
            initialValue = state.visibility.value,
            targetValue = 1f,
            animationSpec = FavoriteClickLambda.slowFloatSpec,
            block = CrossFadeToTrailerLambda(state)
        )
    }
}
