/*
 * Stateless color picker for recommendation descriptions that returns whiteMedium30 from whatever
 * palette is passed in.
 */
package recommendation

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object DescriptionColor : (SelrilixComposeColors) -> Color {
    override fun invoke(selrilixText: SelrilixComposeColors): Color {
        return selrilixText.whiteMedium30
    }
}
