/*
 * Function object that returns the whiteMedium30 colour from a given SelrilixComposeColors
 * palette.
 */
package epg.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

private object SelrilixTextColor: (SelrilixComposeColors) -> Color
{
    override fun invoke(colors: SelrilixComposeColors): Color
    {
        return colors.whiteMedium30
    }
}
