/*
 * A drawWithCache block that paints a vertical gradient behind the content, from the given colour
 * at the current alpha down to fully transparent. Alpha is read from a State inside the cache
 * block, so a new alpha value rebuilds the brush.
 */
package app.eldavik

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

internal class GradientDrawer(
    private val color: Color,
    private val alpha: State<Float>,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(drawWithCache: CacheDrawScope): DrawResult {
        // With no start or end given, the gradient spans the full height: the top row has the
        // colour at alpha.value and the bottom row is fully transparent.
        val brush =
            Brush.verticalGradient(
                listOf(
                    color.copy(alpha = alpha.value),
                    Color.Transparent,
                ),
            )
        return drawWithCache.onDrawBehind { drawRect(brush) }
    }
}
