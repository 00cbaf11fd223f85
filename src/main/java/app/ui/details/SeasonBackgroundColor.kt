package app.ui.details

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Reads the focus state when the colour is resolved, so the background follows focus without a new
 * instance.
 */
class SeasonBackgroundColor(val isFocused: State<Boolean>) : (SelrilixComposeColors) -> Color {
    override fun invoke(selrilixBackground: SelrilixComposeColors): Color {
        // Unfocused items use Color.Transparent instead of a palette colour.
        return if (isFocused.value) selrilixBackground.light else Color.Transparent
    }
}
