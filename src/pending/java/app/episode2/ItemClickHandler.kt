package app.episode2

import epg.SeasonId
import season.model.SeasonItem

class ItemClickHandler(
    val item: SeasonItem.EpisodeItem,
    val currentId: String,
    val onNavigate: (SeasonId) -> Unit,
    val onSelect: (Int) -> Unit,
    val position: Int,
) : (s0.K_2) -> Unit {
    /**
     * Runs only when the state reports focus.
     */
    override fun invoke(focusState: s0.K_2) {
        if (focusState.e()) {
            // Navigation fires only when the focused episode belongs to another season, then the
            // position is always recorded.
            if (item.seasonId != currentId) {
                onNavigate(SeasonId(item.seasonId))
            }
            onSelect(position)
        }
    }
}
