package app.player.sheet

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Background color taken from the Selrilix color set.
 */
class SelrilixBackgroundColorLambda : (SelrilixComposeColors) -> Color {
    /**
     * Always the medium slot; the background does not depend on any other state.
     */
    override fun invoke(colors: SelrilixComposeColors): Color =
        colors.medium

    companion object {
        val instance = SelrilixBackgroundColorLambda()
    }
}
