/*
 * Drag callback that passes each movement's delta to dragBy on the shared state; the pointer
 * change itself is never read or consumed.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

class ModalSheetDragListener(
    private val dragState: ModalSheetDragHandler2,
    private val vertical: Boolean,
) : Function2<PointerInputChange, Offset, Unit> {
    override fun invoke(unused: PointerInputChange, dragAmount: Offset) {
        // Only the axis the sheet moves along is used.
        val deltaFloat = if (vertical) dragAmount.y else dragAmount.x
        dragState.dragBy(deltaFloat)
    }
}
