/*
 * Reports OnAddChildProfileClicked to the given handler each time it is invoked.
 */
package app.episode2

import series.common.SeriesUiEvent

internal class ConfirmAction(
    val onAction: (SeriesUiEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(SeriesUiEvent.OnAddChildProfileClicked)
    }
}
