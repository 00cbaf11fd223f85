/*
 * Writes a new SeasonId, copied from the given one's id, into the held selection state.
 */
package app.theme.colors

import androidx.compose.runtime.MutableState
import epg.SeasonId

class StringStateUpdater(val selectedSeason: MutableState<SeasonId>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val it = p1 as SeasonId
        selectedSeason.value =
            SeasonId(it.id)
    }
}
