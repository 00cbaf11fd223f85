package app.callbacks

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Returns the text color for the recommendations section title.
 */
internal class RecommendationTextStyle : (SelrilixComposeColors) -> Color {
    /**
     * Shared stateless instance, so the color lambda stays equal across recompositions.
     */
    override fun invoke(colors: SelrilixComposeColors) = colors.white

    companion object {
        val instance = RecommendationTextStyle()
    }
}
