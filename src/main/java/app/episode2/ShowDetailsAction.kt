/*
 * Forwards the wrapped episode item to onAction as an OnEpisodeClick event on every call.
 */
package app.episode2

import season.model.SeasonItem
import series.common.SeriesUiEvent

internal class ShowDetailsAction(
    val onAction: (SeriesUiEvent) -> Unit,
    val item: SeasonItem.EpisodeItem,
) : () -> Unit {
    override fun invoke() {
        onAction(SeriesUiEvent.OnEpisodeClick(episode = item))
    }
}
