/*
 * Picks the title color from a selection state: light while selected, white otherwise. The state
 * is read again on each invoke.
 */
package recommendation

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class TitleColor(private val selected: State<Boolean>) :
    (SelrilixComposeColors) -> Color {
    override fun invoke(selrilixText: SelrilixComposeColors): Color {
        return if (selected.value) selrilixText.light else selrilixText.white
    }
}
