/*
 * Draws a small pill-shaped indicator whose width and height swap with orientation. It is filled
 * with the translucent overlay color from OverlayColorSelector.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground

@Composable
fun drawProgressIndicator(
    isHorizontal: Boolean,
    modifier: Modifier
) {
    // Horizontal gives 36 by 5 dp and vertical gives 5 by 36 dp. CircleShape on such a rectangle
    // fully rounds both short ends.
    val shapeSize = if (isHorizontal) {
        DpSize(36.dp, 5.dp)
    } else {
        DpSize(5.dp, 36.dp)
    }

    val indicatorModifier = modifier.size(
        width = shapeSize.width,
        height = shapeSize.height
    )

    Box(
        modifier = indicatorModifier.selrilixShapeBackground(
            shape = CircleShape,
            color = OverlayColorSelector.Companion.TRANSLUCENT_BACKGROUND
        )
    )
}
