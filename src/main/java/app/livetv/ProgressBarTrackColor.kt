/*
 * Gives the progress bar track the scheme's white at 30 percent opacity.
 */
package app.livetv

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object ProgressBarTrackColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.white.copy(alpha = 0.3f)
    }
}
