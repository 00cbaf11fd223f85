/*
 * Puts two callbacks behind one two-argument function type, chosen by kind. Kind 0 draws the
 * navigation button with the given composer, modifier and click callback. Any other kind turns a
 * horizontal drag into a seek by adding the drag's x offset, as a fraction of the layout width, to
 * the seek bar's value.
 */
package app.ui.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

import seekbar.NrkSeekBarState

private class DragDeltaLambda(
    private val kind: Int,
    private val state: Any,
    private val source: Any
) : (Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, value: Any?): Any? {
        return when (kind) {
            0 -> {
                MainNavigation.showNavigationButton(
                    updateChangedFlags(49),
                    receiver as Composer,
                    source as Modifier,
                    state as () -> Unit,
                )
                Unit
            }
            else -> {
                val dragAmount = value as Offset
                // Both this width and the drag offset are in pixels, so their ratio has no unit.
                val availableWidth = (source as LayoutCoordinates).size.width
                // Drag distance as a fraction of the available width
                val scaled = dragAmount.x / availableWidth
                val seekBarState = state as NrkSeekBarState
                // Example: in a 1200 px wide layout, dragging 120 px right adds 0.1 and dragging
                // 120 px left subtracts 0.1. No clamping happens here.
                seekBarState.setCurrentValue(seekBarState.currentValue + scaled)
                Unit
            }
        }
    }
}
