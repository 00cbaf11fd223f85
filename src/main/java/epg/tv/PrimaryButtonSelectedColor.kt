/*
 * Picks mediumLight10 for entries available on demand and mediumLight5 for all others.
 */
package epg.tv

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class PrimaryButtonSelectedColor(
    private val entry: EpgEntryUiModel.ProgramEntry
) : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color =
        if (entry.isAvailableOnDemand) colors.mediumLight10 else colors.mediumLight5
}
