package avatarpicker

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

// Background color is taken from the theme colors.
object ColorBackgroundModifier : (SelrilixComposeColors) -> Color {
    /**
     * Reads the colour each time it is called, so theme changes show up.
     */
    override fun invoke(selrilixBackground: SelrilixComposeColors): Color = selrilixBackground.medium
}
