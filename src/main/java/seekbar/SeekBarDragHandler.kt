/*
 * Turns horizontal drags into seek updates. Each move reports the pointer's x to the shared state
 * as a fraction of the input area's width, and a finished or cancelled drag reports the last
 * mapped value as final.
 */
package seekbar

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class SeekBarDragHandler(
    private val state: SeekBarState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectHorizontalDragGestures(
            onDragEnd = { state.onValueChangeFinished(state.outputValue) },
            onDragCancel = { state.onValueChangeFinished(state.outputValue) },
            onHorizontalDrag = { change, _ -> state.updateCurrentValue(change.position.x / size.width) },
        )
    }
}
