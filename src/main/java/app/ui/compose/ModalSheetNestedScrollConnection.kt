package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Lets the sheet claim user scroll along its axis, before the content while the sheet is displaced
 * and after the content for whatever is left.
 */
class ModalSheetNestedScrollConnection(
    private val dragState: ModalSheetDragHandler2,
    private val vertical: Boolean,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // While the sheet is moved away from its rest position, user scrolling drags the sheet first.
        if (source == NestedScrollSource.UserInput) {
            // While the dragged offset is nonzero, all available scroll is consumed here, so the child
            // content gets none of it.
            if (dragState.offsetState.intValue != 0) {
                if (vertical) {
                    val deltaFloat = available.y
                    dragState.dragBy(deltaFloat)
                    return Offset(0f, deltaFloat)
                }
                val deltaFloat = available.x
                dragState.dragBy(deltaFloat)
                return Offset(deltaFloat, 0f)
            }
        }
        return Offset.Zero
    }

    /**
     * All leftover scroll is reported as consumed, so none passes on to parent connections.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Scroll left over by the content moves the sheet.
        if (source == NestedScrollSource.UserInput) {
            if (vertical) {
                val dragged = available.y
                dragState.dragBy(dragged)
                return Offset(0f, dragged)
            }
            val dragged = available.x
            dragState.dragBy(dragged)
            return Offset(dragged, 0f)
        }
        return Offset.Zero
    }

    /**
     * Consumes nothing before a fling, so the content flings first.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        return Velocity.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Runs after every fling, whether or not the sheet moved, and returns the sheet to a
        // resting position.
        dragState.onDragEnd()
        return Velocity.Zero
    }
}
