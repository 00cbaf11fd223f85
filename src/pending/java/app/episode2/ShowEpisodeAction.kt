package app.episode2

import season.model.SeasonItem
import series.common.SeriesUiEvent

class ShowEpisodeAction(
    val onAction: (SeriesUiEvent) -> Unit,
    val item: SeasonItem.EpisodeItem,
) : () -> Unit {
    /**
     * Sends the id of the episode's playable details.
     */
    override fun invoke() {
        val playable = item.episode.details().playable()
        onAction(SeriesUiEvent.OnEpisodeDescriptionClicked(id = playable.id))
    }
}
