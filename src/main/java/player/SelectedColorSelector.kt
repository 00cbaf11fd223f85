/*
 * Color selector that gives dark75 for a selected entry and transparent otherwise, reading the
 * colors from state each time it is called.
 */
package player

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

private class SelectedColorSelector(
    private val selected: Boolean,
    private val state: State<SelrilixComposeColors>
) : (SelrilixComposeColors) -> Color {
    override fun invoke(tokens: SelrilixComposeColors): Color {
        if (selected) {
            // The tokens argument is never read, so the color follows the current state.value
            // rather than the tokens passed in.
            return state.value.dark75
        }
        return Color.Transparent
    }
}
