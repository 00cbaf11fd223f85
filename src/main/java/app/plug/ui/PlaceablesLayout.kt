/*
 * Places two measured children: the first at the left edge near the bottom of the layout, and the
 * second at the top, starting an inset short of the first child's right edge.
 */
package app.plug.ui

import androidx.compose.ui.layout.Placeable

class PlaceablesLayout(
    private val layoutHeight: Int,
    private val verticalInset: Int,
    private val horizontalInset: Int,
    private val fromLeft: Placeable,
    private val fromTop: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        // With height 100 and vertical inset 8, y is 91; the extra minus one sits the child one
        // pixel higher.
        val y = this.layoutHeight - this.verticalInset - 1
        with(layout) { this@PlaceablesLayout.fromLeft.place(0, y, 0.0f) }
        // A first child 120 wide with a horizontal inset of 16 puts the second at x 104,
        // overlapping it.
        val x = this.fromLeft.width - this.horizontalInset
        with(layout) { this@PlaceablesLayout.fromTop.place(x, 0, 0.0f) }
    }
}
