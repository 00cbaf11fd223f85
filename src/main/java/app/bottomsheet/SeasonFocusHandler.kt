/*
 * Focus listener for one season row that turns gaining focus into a selection. When the row
 * becomes focused and the shared selected-id state holds a different id, it stores this season's
 * id and calls onSeasonSelected, so refocusing the season already recorded fires no callback.
 */
package app.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import app.series2.SeasonNode
import epg.SeasonId

internal class SeasonFocusHandler(
    private val season: SeasonNode.Season,
    private val onSeasonSelected: (SeasonNode.Season) -> Unit,
    private val selectedSeasonState: MutableState<SeasonId>,
) : (FocusState) -> Unit {
    override operator fun invoke(it: FocusState) {
        if (it.isFocused) {
            if (selectedSeasonState.value.id != season.seasonId.id) {
                selectedSeasonState.value =
                    SeasonId(
                        id = season.seasonId.id,
                    )
                onSeasonSelected(season)
            }
        }
    }
}
