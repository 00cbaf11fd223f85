/*
 * Picks a colour in one of two modes chosen by kind. Kind 0 returns the live red from the
 * NrkColors passed as source, ignoring the theme. Any other kind treats source as an episode item
 * and picks its text colour from the episode's state.
 */
package app.ui.navigation

import androidx.compose.ui.graphics.Color
import app.progress2.EpisodeItem
import app.theme.SelrilixComposeColors
import app.theme.NrkColors

private class ColorSelector(
    private val kind: Int,
    private val source: Any
) : (SelrilixComposeColors) -> Color {
    /**
     * The casts are unchecked, so a source that does not match kind throws ClassCastException.
     */
    override fun invoke(colors: SelrilixComposeColors): Color {
        val color = when (kind) {
            0 -> (source as NrkColors).liveRed
                else -> {
                    val episodeItem = source as EpisodeItem
                    // Expired, coming and age-locked episodes use the disabled colour, and
                    // every other episode uses white (primary text).
                    when (episodeItem) {
                        is EpisodeItem.Expired,
                        is EpisodeItem.Coming,
                        is EpisodeItem.AgeLocked -> colors.disabledOnMedium
                        else -> colors.white
                    }
            }
        }
        return color
    }
}
