/*
 * Always returns liveProgressBackground from the NrkColors given at construction, whatever color
 * set is passed in.
 */
package app.plug.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors
import app.theme.NrkColors

class HorizontalProgressMapper(val progressState: NrkColors) : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return progressState.liveProgressBackground
    }
}
