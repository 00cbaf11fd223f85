/*
 * Measures the Fixed slot's children with the incoming constraints and sizes the layout to the
 * last of them. Placement of the Main slot is then handed to ChildrenPlacement, with fillWidth
 * passed as its alignEnd flag.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

class ChildrenMeasurePolicy(
    private val startModifier: @Composable () -> Unit,
    private val endModifier: @Composable () -> Unit,
    private val fillWidth: Boolean
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(
        scope: SubcomposeMeasureScope,
        constraints: Constraints
    ): MeasureResult {
        val placeables = scope.subcompose(SlotType.Fixed, startModifier).map { it.measure(constraints) }
        val sizes = placeables.map { IntSize(it.width, it.height) }
        // Only the last child's size counts: children of 40x20 and 100x30 give a 100x30 layout. If
        // the slot emits nothing, last() throws NoSuchElementException.
        val width = sizes.last()

        return scope.layout(width.width, width.height, placementBlock = ChildrenPlacement(scope, endModifier, constraints, fillWidth, width))
    }

}
