package app.callbacks

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Returns the tint for the navigation back icon.
 */
internal class RecommendationIconTint : (SelrilixComposeColors) -> Color {
    /**
     * Shared stateless instance, so the tint lambda stays equal across recompositions.
     */
    override fun invoke(colors: SelrilixComposeColors) = colors.white

    companion object {
        val instance = RecommendationIconTint()
    }
}
