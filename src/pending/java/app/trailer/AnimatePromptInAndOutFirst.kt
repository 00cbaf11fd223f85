package app.trailer

import androidx.compose.animation.core.animate
import kotlinx.coroutines.delay
import app.login3.PromptFadeInLambda

internal class AnimatePromptInAndOutFirst(
    private val state: FavoriteClickLambda
) {
    suspend fun run() {
        // Slides the prompt from its current offset to zero, then holds it visible before moving
        // it back.
        animate(
            initialValue = state.offsetAnimatable.value,
            targetValue = 0f,
            animationSpec = FavoriteClickLambda.fastFloatSpec,
            block = AnimatePromptInUpdate(state)
        )

        // Keeps the prompt on screen for three seconds between the two animations.
        delay(timeMillis = 3000L)

        // Moves the prompt from zero out to the peek height.
        animate(
            initialValue = 0f,
            targetValue = state.peekHeightPx,
            animationSpec = FavoriteClickLambda.fastFloatSpec,
            block = PromptFadeInLambda(state)
        )
    }
}
