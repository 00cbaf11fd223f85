package app.player.compose

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Picks the background color for the button row from the palette passed in by selrilixBackground.
 */
internal object FullscreenButtonBackgroundModifier :
    Function1<SelrilixComposeColors, Color> {

    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.dark75
    }
}
