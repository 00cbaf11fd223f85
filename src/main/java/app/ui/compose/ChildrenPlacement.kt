/*
 * Runs in the placement phase. It subcomposes the Main slot, measures each child with the stored
 * constraints and places it on the top edge.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

class ChildrenPlacement(
    private val subcomposeScope: SubcomposeMeasureScope,
    private val modifier: @Composable () -> Unit,
    private val constraints: Constraints,
    private val alignEnd: Boolean,
    private val width: IntSize
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        subcomposeScope.subcompose(SlotType.Main, modifier).forEach { measurable ->
            val measure = measurable.measure(constraints)
            with(scope) {
                // When alignEnd is true, x is 0. Otherwise the child is pushed against width, so a
                // width of 100 and a child of 30 give x = 70. placeRelative mirrors this in
                // right-to-left layouts.
                measure.placeRelative(
                    if (alignEnd) 0 else width.width - measure.width,
                    0
                )
            }
        }
    }
}
