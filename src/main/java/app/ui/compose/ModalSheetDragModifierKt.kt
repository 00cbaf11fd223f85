package app.ui.compose

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset

/**
 * Makes the sheet draggable along one axis: it is offset by the dragged distance, claims nested
 * scroll through [ModalSheetNestedScrollConnection] and follows pointer drags through
 * [ModalSheetDragHandler]. Written from the body of the decompiled [ModalSheetDragModifier].
 */
fun ModalSheetDragHandler2.dragModifier(vertical: Boolean): Modifier = Modifier.composed {
    val dragState = this@dragModifier
    // Coroutine scope tied to the composition, used to settle the sheet after a drag.
    val scope = rememberCoroutineScope()
    // Keyed on dragState and vertical, so a change to either builds a new connection.
    val connection = remember(dragState, vertical) { ModalSheetNestedScrollConnection(dragState, vertical) }
    val handler = remember(scope, dragState, vertical) { ModalSheetDragHandler(scope, dragState, vertical) }
    Modifier
        // The sheet moves by the dragged distance along its axis only.
        .offset {
            val offset = dragState.offsetState.intValue
            if (vertical) IntOffset(0, offset) else IntOffset(offset, 0)
        }
        .nestedScroll(connection)
        // Keyed on dragState, so gesture detection restarts when that instance changes.
        .pointerInput(dragState, handler)
}
