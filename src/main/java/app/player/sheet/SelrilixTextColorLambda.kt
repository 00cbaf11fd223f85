package app.player.sheet

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Text color taken from the Selrilix color set.
 */
class SelrilixTextColorLambda : (SelrilixComposeColors) -> Color {
    /**
     * Always the foreground slot of the color set passed in.
     */
    override fun invoke(colors: SelrilixComposeColors): Color =
        colors.white

    companion object {
        val instance = SelrilixTextColorLambda()
    }
}
