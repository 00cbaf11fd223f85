package app.trailer

import androidx.compose.animation.core.animate

internal class HidePromptFirst(
    private val state: FavoriteClickLambda
) {
    suspend fun run() {
        // Always starts from zero, moving the prompt out to the peek height.
        animate(
            initialValue = 0f,
            targetValue = state.peekHeightPx,
            animationSpec = FavoriteClickLambda.fastFloatSpec,
            block = HidePromptUpdate(state)
        )
    }
}
