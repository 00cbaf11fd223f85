/*
 * Handles taps on the track. Pressing down moves the value straight to the touched fraction
 * through the shared state, and completing the tap reports that mapped value as final.
 */
package seekbar

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class SeekBarTapHandler(
    private val state: SeekBarState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = { offset -> state.updateCurrentValue(offset.x / size.width) },
            onTap = { state.onValueChangeFinished(state.outputValue) },
        )
    }
}
