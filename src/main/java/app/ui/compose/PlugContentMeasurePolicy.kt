package app.ui.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Lays out a horizontal plug: the image (first child) at the start and the info (second child) in
 * the width left beside it. With [centered] both are centred vertically on the taller one,
 * otherwise they are top-aligned.
 */
class PlugContentMeasurePolicy(private val centered: Boolean) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val image = measurables[0].measure(loose)
        val infoMaxWidth = if (loose.hasBoundedWidth) (loose.maxWidth - image.width).coerceAtLeast(0) else Constraints.Infinity
        val info = measurables[1].measure(loose.copy(maxWidth = infoMaxWidth))
        val width = (image.width + info.width).coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = maxOf(image.height, info.height).coerceIn(constraints.minHeight, constraints.maxHeight)
        return layout(width, height) {
            image.placeRelative(0, if (centered) (height - image.height) / 2 else 0)
            info.placeRelative(image.width, if (centered) (height - info.height) / 2 else 0)
        }
    }
}
