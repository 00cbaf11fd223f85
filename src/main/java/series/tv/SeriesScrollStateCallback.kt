/*
 * Focus listener that sends a Top state with PLAY focused through onScroll when focus enters,
 * unless the state captured at construction is already Top.
 */
package series.tv

import androidx.compose.ui.focus.FocusState
import series.common.FocusElement
import series.common.FocusState as SeriesScrollState
import series.common.SeriesUiEvent

internal class SeriesScrollStateCallback(private val scrollState: SeriesScrollState, private val onScroll: (SeriesUiEvent) -> Unit) :
    (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        if (it.hasFocus && scrollState !is SeriesScrollState.Top) {
            onScroll(SeriesUiEvent.OnScrollStateChanged(SeriesScrollState.Top(FocusElement.PLAY)))
        }
    }
}
