/*
 * Gives the live red for an EPG entry whose timeline is Present and the theme's medium colour for
 * any other timeline. The entry's timeline is read on each call, not when the object is built.
 */
package app.ui.navigation

import androidx.compose.ui.graphics.Color
import app.epg.ui.SuperEpgEntry
import app.theme.SelrilixComposeColors
import app.theme.NrkColors
import epg.Timeline

private class ConditionalBackgroundColor(
    private val state: SuperEpgEntry,
    private val progress: NrkColors
) : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        val color =
            if (state.timeline == Timeline.Present) { progress.liveRed } else { colors.medium }
        return color
    }
}
