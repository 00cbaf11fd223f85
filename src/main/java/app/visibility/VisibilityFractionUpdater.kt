/*
 * Turns each layout position report into the share of the element's area that lies inside the
 * configured visible rectangle. It stores that share and calls back only when it differs from the
 * last stored value.
 */
package app.visibility

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.toSize

internal class VisibilityFractionUpdater(
    private val configuration: VisibilityConfiguration,
    private val onFractionChanged: (Float) -> Unit,
    private val fractionState: MutableState<Float?>,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val rect = Rect(layoutCoordinates.positionInWindow(), layoutCoordinates.size.toSize())
        val visibleRect = configuration.visibleRectInWindow
        // For example, a 100x100 element with a 100x80 overlap gives 8000/10000 = 0.8.
        val fraction = if (rect.overlaps(visibleRect)) {
            val overlap = visibleRect.intersect(rect)
            ((overlap.right - overlap.left) * (overlap.bottom - overlap.top)) / ((rect.right - rect.left) * (rect.bottom - rect.top))
        } else 0f
        val currentFraction = fractionState.value
        // Null means no value yet, so the first report always notifies, even at 0.
        if ((currentFraction == null) || fraction != currentFraction) {
            fractionState.value = fraction
            onFractionChanged(fraction)
        }
    }
}
