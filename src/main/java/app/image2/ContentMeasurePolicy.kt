/*
 * Supplies one shared measure policy that sizes a layout node to its minimum constraints, ignores
 * every measurable, and places nothing. The companion instance lets callers reuse this single
 * object.
 */
package app.image2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

public class ContentMeasurePolicy internal constructor() : MeasurePolicy {
    // Takes the minimum constraints and places nothing.
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        layout(constraints.minWidth, constraints.minHeight, emptyMap()) {}

    public companion object {
        public val instance: MeasurePolicy = ContentMeasurePolicy()
    }
}
