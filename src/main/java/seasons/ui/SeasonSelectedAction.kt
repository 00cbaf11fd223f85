/*
 * A callable bound to one season that sends OnStandardSeasonSelected with that season's id to the
 * event handler when it is invoked.
 */
package seasons.ui

import app.series2.SeasonNode
import series.common.SeriesUiEvent

internal class SeasonSelectedAction(
    private val onEvent: (event: SeriesUiEvent) -> Unit,
    private val item: SeasonNode.Season,
) : () -> Unit {
    override operator fun invoke() {
        onEvent(SeriesUiEvent.OnStandardSeasonSelected(item.seasonId))
    }
}
