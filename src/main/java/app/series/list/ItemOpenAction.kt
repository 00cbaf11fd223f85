/*
 * Callback that sends a play-clicked event for its stored episode to the given handler.
 */
package app.series.list

import season.model.SeasonItem
import series.common.SeriesUiEvent

internal class ItemOpenAction(
  private val onEvent: (SeriesUiEvent) -> Unit,
  private val episode: SeasonItem.EpisodeItem) : () -> Unit {
  override fun invoke() = onEvent(SeriesUiEvent.OnEpisodePlayClicked(episode))
}
