package seasons.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Picks the dark shade of the selrilix palette for season backgrounds.
 */
internal object BackgroundColorModifierFunction : (SelrilixComposeColors) -> Color {
    override operator fun invoke(it: SelrilixComposeColors): Color = it.dark
}
