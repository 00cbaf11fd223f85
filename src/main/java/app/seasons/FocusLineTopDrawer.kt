package app.seasons

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import app.theme.SelrilixComposeColors

// Fades the bottom [height] of the area into the surface color.
internal fun surfaceFadeDrawer(colors: SelrilixComposeColors, height: Dp): DrawScope.() -> Unit = {
    val brush = Brush.verticalGradient(
        colors = listOf(colors.mediumLight10.copy(alpha = 0f), colors.mediumLight10),
        startY = size.height - height.toPx()
    )
    drawRect(
        brush = brush,
        topLeft = Offset(0f, size.height - height.toPx()),
        size = Size(size.width, height.toPx())
    )
}
