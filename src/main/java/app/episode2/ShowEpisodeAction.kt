/*
 * Sends OnEpisodeDescriptionClicked for the wrapped item, wrapping its episode's episodeId in a
 * ProgramId, so only the id travels.
 */
package app.episode2

import season.model.SeasonItem
import epg.ProgramId
import series.common.SeriesUiEvent

internal class ShowEpisodeAction(
    val onAction: (SeriesUiEvent) -> Unit,
    val item: SeasonItem.EpisodeItem,
) : () -> Unit {
    override fun invoke() {
        val playable = item.episode
        onAction(SeriesUiEvent.OnEpisodeDescriptionClicked(programId = ProgramId(playable.episodeId)))
    }
}
