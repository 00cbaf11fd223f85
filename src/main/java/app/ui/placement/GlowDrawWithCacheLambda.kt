/*
 * Computes the glow brush, radius and stretch factors once per cache pass and hands them to
 * GlowDrawBehindLambda for each draw.
 */
package app.ui.placement

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.max
import kotlin.math.min

class GlowDrawWithCacheLambda(
    private val ratio: Float
) : Function1<CacheDrawScope, DrawResult> {
    public override fun invoke(cacheScope: CacheDrawScope): DrawResult {
        // At most one factor exceeds 1. Ratio 2 gives scaleUp 2 and scaleDown 1, and ratio 0.5
        // gives scaleUp 1 and scaleDown 2.
        val scaleUp = max(ratio, 1f)
        val scaleDown = max(1f/ratio, 1f)
        val sweepDistance =  min(cacheScope.size.width,cacheScope.size.height)*1.1f
        val glowColor = Color.White
        val brush = Brush.radialGradient(
            colors = listOf(glowColor.copy(alpha = 0.4f), glowColor.copy(alpha = 0.0f)),
            radius = sweepDistance
        )
        val drawBehindLambda = GlowDrawBehindLambda(scaleUp, scaleDown, brush, sweepDistance)
        return cacheScope.onDrawBehind(drawBehindLambda)
    }
}
