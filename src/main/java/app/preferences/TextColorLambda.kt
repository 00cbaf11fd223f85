package app.preferences

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Returns the color of the version text at the bottom of the settings screen.
 */
internal object TextColorLambda : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        // Uses the mediumLight shade so the caption differs from the medium background.
        return colors.mediumLight20
    }
}
