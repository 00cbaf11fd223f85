/*
 * Saves a season-selection state as only the id string of its current SeasonId, ignoring the
 * scope.
 */
package app.theme.colors

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaverScope
import epg.SeasonId

class StringStateSaver : (SaverScope, MutableState<SeasonId>) -> String {
    override fun invoke(p1: SaverScope, state: MutableState<SeasonId>): String {
        return state.value.id
    }
}
