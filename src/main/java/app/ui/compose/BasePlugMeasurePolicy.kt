/*
 * Measures the first two children with the same incoming constraints and sizes the layout to the
 * first child's width and the sum of both heights. Placement goes to a BasePlugPlacement built
 * from both placeables, the arrangement and the scope.
 */
package app.ui.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Measures two children; the layout is as wide as the first and as high as both together.
 */
class BasePlugMeasurePolicy(
    val plugPositionUri: BubbleArrangement,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Fewer than two children throws on indexing; any further children are never measured.
        val placeables = measurables[0].measure(constraints)
        val mapSpe = measurables[1].measure(constraints)

        val mapDistancePx  = placeables.width
        // For example, a 200x120 first child and a 180x40 second child give a 200x160 layout.
        val mapDistancePy  = placeables.height + mapSpe.height
        val plugPosition = BasePlugPlacement(mapSpe, plugPositionUri, this, placeables)

        return layout(mapDistancePx, mapDistancePy, emptyMap(), plugPosition)
    }
}
