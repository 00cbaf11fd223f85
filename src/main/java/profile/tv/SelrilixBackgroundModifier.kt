/*
 * Maps a color set to its medium color, for use wherever a colors-to-Color function is expected.
 */
package profile.tv

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object SelrilixBackgroundModifier : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.medium
}
