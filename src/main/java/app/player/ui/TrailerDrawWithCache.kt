/*
 * A drawWithCache block for the trailer header. It builds a black vertical gradient in the cache
 * pass, then on each draw paints the content, the gradient over it and a solid band along the
 * bottom.
 */
package app.player.ui

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import app.theme.SelrilixComposeColors

class TrailerDrawWithCache(
    private val state: TrailerTransitionState,
    private val offset: Float,
    private val colors: SelrilixComposeColors
) : (CacheDrawScope) -> DrawResult {

    override fun invoke(p1: CacheDrawScope): DrawResult {
        val baseColor = androidx.compose.ui.graphics.Color.Black
        // The gradient runs from clear, offset pixels above the bottom edge, to fadeProgress alpha
        // at the edge; because fadeProgress is read here, a change to it rebuilds the cached
        // brush.
        val brush = Brush.verticalGradient(
            listOf(
                baseColor.copy(alpha = 0f),
                baseColor.copy(alpha = state.fadeProgress.floatValue),
            ),
            startY = p1.size.height - offset,
            endY = p1.size.height
        )

        return p1.onDrawWithContent {
            drawContent()

            drawRect(brush = brush)

            // Solid band along the bottom edge, as tall as the current offset
            drawRect(
                color = colors.medium,
                topLeft = Offset(
                    x = 0f,
                    y = size.height - state.offsetY.floatValue
                ),
                size = Size(size.width, state.offsetY.floatValue),
            )
        }
    }
}
