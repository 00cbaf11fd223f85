package app.trailer

import androidx.compose.animation.core.animate
import app.colorful.SerializableLambda

internal class CrossFadeToMoodImageSecond(
    private val state: FavoriteClickLambda
) {
    suspend fun run() {
        // Fades visibility from its current value to zero on the slow spec.
        animate(
            initialValue = state.visibility.value,
            targetValue = 0f,
            animationSpec = FavoriteClickLambda.slowFloatSpec,
            block = SerializableLambda(state)
        )
    }
}
