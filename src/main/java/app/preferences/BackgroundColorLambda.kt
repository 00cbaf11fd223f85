package app.preferences

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Returns the background color of the settings screen.
 */
internal object BackgroundColorLambda : (SelrilixComposeColors) -> Color {
    /**
     * Uses the medium shade of the Selrilix palette.
     */
    override fun invoke(colors: SelrilixComposeColors): Color =
        colors.medium
}
