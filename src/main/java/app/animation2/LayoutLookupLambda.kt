/*
 * Measures the child with the incoming constraints and places it at the origin, reporting the
 * child's own size except in a lookahead pass where the predicate rejects the transition's target
 * state.
 */
package app.animation2

import androidx.compose.animation.core.Transition
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

internal class LayoutLookupLambda(private val predicate: (Any?) -> Boolean, private val transition: Transition<Any?>) {
    operator fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // Measuring comes before the size choice, so the child is measured and placed even when
        // the reported size is zero.
        val placeable = measurable.measure(constraints)
        // During lookahead, content whose target state fails the predicate takes no space
        val size = if (scope.isLookingAhead && !this.predicate(transition.targetState)) {
            IntSize.Zero
        } else {
            IntSize(placeable.width, placeable.height)
        }
        return scope.layout(size.width, size.height) {
            placeable.place(0, 0)
        }
    }
}
