package seekbar

import C.C_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Reports pointer positions as fractions of the input area's width and commits the current value
 * when a drag ends or is cancelled.
 */
class SeekBarDragHandler(
    private val state: SeekBarState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        C_2.d(
            this,
            { state.onValueChangeFinished(state.currentValue) },
            { state.onValueChangeFinished(state.currentValue) },
            { change, _ -> state.updateCurrentValue(change.position.x / size.width) },
        )
    }
}
