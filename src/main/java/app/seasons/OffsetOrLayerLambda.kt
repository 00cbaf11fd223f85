/*
 * Builds small lambdas for layout and drawing: one turns a Dp into a pixel offset that moves only
 * vertically, the other mirrors a graphics layer.
 */
package app.seasons

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

internal fun verticalOffset(offset: Dp): Density.() -> IntOffset = {
    IntOffset(0, offset.roundToPx())
}

// Mirrors the layer horizontally when the direction is negative.
internal fun flippedLayer(direction: Float): GraphicsLayerScope.() -> Unit = {
    scaleX = if (direction < 0f) -1f else 1f
    clip = false
}
