/*
 * Sends an impression event for the episode item, carrying its snowplowPlug as snowplowData, on
 * every call.
 */
package app.episode2

import season.model.SeasonItem
import series.common.SeriesUiEvent

internal class ShowContentAction(
    val onAction: (SeriesUiEvent) -> Unit,
    val item: SeasonItem.EpisodeItem,
) : () -> Unit {
    override fun invoke() {
        onAction(
            SeriesUiEvent.OnImpression(
                snowplowData = item.snowplowPlug,
            ),
        )
    }
}
