/*
 * Adapter for drawWithCache that registers SweepBorderOnDrawBehind as the draw-behind step. The
 * angle is read at draw time rather than while the cache is built, so each angle change redraws
 * without rebuilding the cache.
 */
package app.feature.category

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color

class SweepBorderDrawWithCache(
    private val color: Color,
    private val sweepState: State<Float>
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(p1: CacheDrawScope): DrawResult {
        return p1.onDrawBehind(SweepBorderOnDrawBehind(color, sweepState))
    }
}
