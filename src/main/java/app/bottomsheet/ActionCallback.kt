/*
 * A no-argument function that sends OnLoadAllNavigationItems to the given event handler.
 */
package app.bottomsheet

import series.common.SeriesUiEvent

internal class ActionCallback(
    private val onAction: (SeriesUiEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(SeriesUiEvent.OnLoadAllNavigationItems)
    }
}
