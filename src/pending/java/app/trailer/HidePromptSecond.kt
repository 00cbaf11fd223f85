package app.trailer

import androidx.compose.animation.core.animate
import app.callbacks.SwitchedBiCallback

internal class HidePromptSecond(
    private val state: FavoriteClickLambda
) {
    suspend fun run() {
        // Brings progress from its current value back to zero on the fast spec.
        animate(
            initialValue = state.progress.value,
            targetValue = 0f,
            animationSpec = FavoriteClickLambda.fastFloatSpec,
            block = SwitchedBiCallback(
                5,
                state
            )
        )
    }
}
