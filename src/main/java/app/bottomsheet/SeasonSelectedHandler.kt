/*
 * Season-id callback that emits a sequential-season selection event only when the loaded series is
 * sequential. For any other series type, the call does nothing.
 */
package app.bottomsheet

import epg.SeasonId
import no.renrolor.tv.library.series.data.network.model.series.common.SeriesType
import series.common.ContentState
import series.common.SeriesUiEvent

internal class SeasonSelectedHandler(
    private val seriesState: ContentState.SuccessState,
    private val onEvent: (SeriesUiEvent) -> Unit,
) : Function1<SeasonId, Unit> {
    override fun invoke(seasonId: SeasonId) {
        if (seriesState.seriesType == SeriesType.SEQUENTIAL) {
            onEvent(SeriesUiEvent.OnSequentialSeasonSelected(seasonId))
        }
    }
}
