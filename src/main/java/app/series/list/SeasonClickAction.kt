/*
 * Impression callback that sends the episode's snowplowPlug payload to the handler as an
 * impression event.
 */
package app.series.list

import season.model.SeasonItem
import series.common.SeriesUiEvent

internal class SeasonClickAction(
  val onEvent: (SeriesUiEvent) -> Unit,
  val episode: SeasonItem.EpisodeItem) : () -> Unit {
  override fun invoke() = onEvent(SeriesUiEvent.OnImpression(snowplowData = episode.snowplowPlug))
}
