package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.unit.IntSize

/**
 * Drag state for a modal sheet: tracks the dragged offset and settles the
 * sheet when the drag ends.
 */
class ModalSheetDragHandler2(
    val sheetState: SheetState,
    val targetOffset: Int,
) {
    val animatable: Animatable<Float, AnimationVector1D> = Animatable(0f)
    val offsetState: MutableIntState = mutableIntStateOf(0)
    /**
     * Dismiss once dragged past half the target, e.g. targetOffset 800 needs an offset above 400.
     */
    val canDismiss: State<Boolean> = derivedStateOf { offsetState.intValue > targetOffset / 2 }

    fun dragBy(delta: Float) {
        // Clamped at 0 so upward drags cannot move the sheet above its resting position; the
        // fraction is truncated.
        offsetState.intValue = (offsetState.intValue + delta).coerceAtLeast(0f).toInt()
    }

    suspend fun onDragEnd() {
        if (canDismiss.value) {
            // Continue from the dragged position to the target offset, then hide the sheet.
            animatable.snapTo(offsetState.intValue.toFloat())
            animatable.animateTo(targetOffset.toFloat()) {
                offsetState.intValue = value.toInt()
            }
            // Only hidden after the slide-out animation completes; cancellation skips this.
            sheetState.setVisible(false)
        } else {
            // Settle back to the resting position.
            animatable.snapTo(offsetState.intValue.toFloat())
            animatable.animateTo(0f) {
                offsetState.intValue = value.toInt()
            }
        }
    }
}

/**
 * Forwards size changes to [onSizeChanged] only while [sheetState] is visible.
 */
class VisibleSheetSizeListener(
    private val sheetState: SheetState,
    private val onSizeChanged: (IntSize) -> Unit,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // Sizes reported while hidden are dropped.
        if (sheetState.isVisible()) {
            onSizeChanged(size)
        }
    }
}
