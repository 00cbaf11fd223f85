/*
 * Forwards a legacy player navigation model to the view model's eventSink when invoked.
 */
package series.tv

import app.navigation.legacy.PlayerNavigationModelLegacy

internal class HandleEventRefresh(
    private val viewModel: SeriesTvViewModel,
    private val event: PlayerNavigationModelLegacy
) {

    suspend operator fun invoke() {
        viewModel.eventSink.send(event)
    }
}
