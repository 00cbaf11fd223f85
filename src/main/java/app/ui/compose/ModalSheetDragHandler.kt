/*
 * Pointer input handler that passes drag movement to the shared drag state. When a drag ends or is
 * cancelled, it launches the settle call in the given scope, because the gesture callbacks are not
 * suspending.
 */
package app.ui.compose

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ModalSheetDragHandler(
    private val scope: CoroutineScope,
    private val dragState: ModalSheetDragHandler2,
    private val vertical: Boolean,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Captured once, so every gesture callback uses the same state reference.
        val x = dragState
        // The sheet settles when the drag ends or is cancelled.
        detectDragGestures(
            onDragEnd = { scope.launch { x.onDragEnd() } },
            onDragCancel = { scope.launch { x.onDragEnd() } },
            onDrag = ModalSheetDragListener(x, vertical),
        )
    }
}
