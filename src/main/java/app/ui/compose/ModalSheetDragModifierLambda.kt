package app.ui.compose

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * Offsets the sheet by the dragged distance along its axis only, as [dragModifier] does.
 */
class ModalSheetDragModifierLambda(
    private val dragState: ModalSheetDragHandler2,
    private val vertical: Boolean,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val offset = dragState.offsetState.intValue
        return if (vertical) IntOffset(0, offset) else IntOffset(offset, 0)
    }
}
