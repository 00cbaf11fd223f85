/*
 * Click callback that forwards an episode-click event for its stored episode to the given handler.
 */
package app.series.list

import season.model.SeasonItem
import series.common.SeriesUiEvent

internal class ItemClickAction(
  val onEvent: (SeriesUiEvent) -> Unit,
  private val episode: SeasonItem.EpisodeItem) : () -> Unit {
  override fun invoke() = onEvent(SeriesUiEvent.OnEpisodeClick(episode))
}
