/*
 * Click callback that hands its fixed season to onSeasonSelected and returns nothing.
 */
package app.bottomsheet

import app.series2.SeasonNode

internal class SeasonSelectAction(
    private val onSeasonSelected: (SeasonNode.Season) -> Unit,
    private val season: SeasonNode.Season,
) : Function0<Unit> {
    override operator fun invoke() {
        onSeasonSelected(season)
    }
}
