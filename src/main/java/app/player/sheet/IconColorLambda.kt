package app.player.sheet

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Icon color taken from the Selrilix color set.
 */
class IconColorLambda : (SelrilixComposeColors) -> Color {
    /**
     * Same foreground slot as the text color, so icons and text match.
     */
    override fun invoke(colors: SelrilixComposeColors): Color =
        colors.white

    companion object {
        val instance = IconColorLambda()
    }
}
