package player

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Color selector that gives dark75 for a selected entry and Color.Transparent otherwise.
 */
private class SelectedColorLambda(
    private val selected: Boolean
) : (SelrilixComposeColors) -> Color {
    override fun invoke(tokens: SelrilixComposeColors): Color {
        if (selected) {
            return tokens.dark75
        }
        return Color.Transparent
    }
}
