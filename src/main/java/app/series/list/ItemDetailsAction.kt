/*
 * Callback that sends an episode-click event for its stored episode, the same event as
 * ItemClickAction.
 */
package app.series.list

import season.model.SeasonItem
import series.common.SeriesUiEvent

internal class ItemDetailsAction(
  private val onEvent: (SeriesUiEvent) -> Unit,
  private val episode: SeasonItem.EpisodeItem) : () -> Unit {
  override fun invoke() = onEvent(SeriesUiEvent.OnEpisodeClick(episode))
}
