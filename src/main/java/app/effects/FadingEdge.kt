/*
 * Masks the content with a vertical gradient in DstIn mode; the offscreen layer keeps the mask
 * from clearing what is drawn behind the composable.
 */
package app.effects

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Fades the bottom [fraction] of the content out to transparent; 0.25f fades the lowest quarter.
 */
fun Modifier.fadingEdge(fraction: Float): Modifier =
    graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            // DstIn keeps the content's pixels in proportion to the gradient's alpha. For a view
            // 100 px tall and a fraction of 0.25, rows down to 75 px stay opaque, and alpha then
            // falls linearly to 0 at 100 px.
            drawRect(
                brush = Brush.verticalGradient(
                    0f to Color.Black,
                    (1f - fraction) to Color.Black,
                    1f to Color.Transparent,
                ),
                blendMode = BlendMode.DstIn,
            )
        }
