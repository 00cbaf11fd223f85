/*
 * Maps the theme to the progress bar track colour: its light colour unchanged.
 */
package app.channelselector.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object ProgressBarTrackColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.light
    }
}
