/*
 * On focus gain of an episode item, navigates to its season if its id differs from currentId, then
 * selects position; losing focus does nothing.
 */
package app.episode2

import epg.SeasonId
import season.model.SeasonItem
import androidx.compose.ui.focus.FocusState

class ItemClickHandler(
    val item: SeasonItem.EpisodeItem,
    val currentId: String,
    val onNavigate: (SeasonId) -> Unit,
    val onSelect: (Int) -> Unit,
    val position: Int,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.hasFocus) {
            if (item.seasonId.id != currentId) {
                onNavigate(item.seasonId)
            }
            onSelect(position)
        }
    }
}
