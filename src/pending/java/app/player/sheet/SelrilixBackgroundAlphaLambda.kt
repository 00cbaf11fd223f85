package app.player.sheet

import androidx.compose.ui.graphics.Color
import app.trailer.TrailerTransitionStatePortable
import app.theme.SelrilixComposeColors

/**
 * Background color: the dark Selrilix color with the transition progress as alpha, capped at 0.9.
 */
class SelrilixBackgroundAlphaLambda(
    val state: TrailerTransitionStatePortable,
) : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        // Capped at 0.9, so the background never becomes fully opaque: progress 1.0 gives alpha
        // 0.9, while 0.4 stays 0.4.
        val alpha = minOf(state.progress.floatValue, 0.9f)
        val base = colors.dark
        val bgColor = base.copy(alpha = alpha)
        return bgColor
    }
}
