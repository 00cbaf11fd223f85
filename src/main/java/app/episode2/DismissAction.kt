/*
 * Sends OnLoginClicked to onAction on every call, with no data.
 */
package app.episode2

import series.common.SeriesUiEvent

internal class DismissAction(
    val onAction: (SeriesUiEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(SeriesUiEvent.OnLoginClicked)
    }
}
