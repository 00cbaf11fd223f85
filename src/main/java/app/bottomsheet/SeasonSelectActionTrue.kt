/*
 * Season click callback that returns true, so a semantics onClick using it reports the action as
 * handled.
 */
package app.bottomsheet

import app.series2.SeasonNode

internal class SeasonSelectActionTrue(
    private val onSeasonSelected: (SeasonNode.Season) -> Unit,
    private val season: SeasonNode.Season,
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        onSeasonSelected(season)

        return true
    }
}
