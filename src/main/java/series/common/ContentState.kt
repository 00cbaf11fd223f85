/*
 * Models what a series screen can show: loading, an error, a gone series with its unavailable
 * data, an unsafe state with an optional toast, or loaded content. Only the success case carries
 * seasons, episodes, the selected season and content top data.
 */
package series.common

import app.common.PlayableItem
import app.episode.item.ContentTopMoodImage
import app.episode.item.ContentTopUiModel
import app.error.ui.ErrorUiModel
import app.series.unavailable.UnavailableSeriesData
import app.series2.SeasonNode.Season
import epg.SeasonId
import epg.SeriesId
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.library.series.data.network.model.series.common.SeriesType
import season.model.SeasonItem
import season.model.SeasonUiModel

/**
 * Each state is a separate case, so an exhaustive when over this interface must cover all five.
 */
sealed interface ContentState {
    data object LoadingState : ContentState
    data class ErrorState(val error: ErrorUiModel) : ContentState
    data class Gone(val unavailableContent: UnavailableSeriesData) : ContentState
    data class Unsafe(val toastMessage: String?) : ContentState
    data class SuccessState(
        val userFriendlySeriesId: SeriesId,
        val title: String,
        val seriesType: SeriesType,
        val seasons: ImmutableList<SeasonUiModel>,
        val contentTop: ContentTopUiModel,
        val initiallyFocusedEpisode: Int?,
        val selectedSeasonId: SeasonId,
        val trailer: PlayableItem?,
        val moodImage: ContentTopMoodImage?,
        val progressInSeries: Boolean = false,
        val episodes: ImmutableList<SeasonItem>,
        val navigationItems: ImmutableList<Season>,
    ) : ContentState
}
