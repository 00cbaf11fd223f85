/*
 * Sends the given navigation model, which may be null, to the view model's eventSink.
 */
package series.tv

import app.common.NavigationModel

internal class HandleEventLoad(
    private val viewModel: SeriesTvViewModel,
    private val event: NavigationModel?
) {

    suspend operator fun invoke() {
        viewModel.eventSink.send(event)
    }
}
