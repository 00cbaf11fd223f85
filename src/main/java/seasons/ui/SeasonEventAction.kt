/*
 * A callable that sends OnLoadAllNavigationItems to the given event handler when it is invoked.
 */
package seasons.ui

import series.common.SeriesUiEvent

internal class SeasonEventAction(
    private val onEvent: (event: SeriesUiEvent) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        onEvent(SeriesUiEvent.OnLoadAllNavigationItems)
    }
}
