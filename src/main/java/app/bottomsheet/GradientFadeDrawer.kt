/*
 * Draws the wrapped content first, then lays two vertical fades over it in offsetState's medium
 * colour, each fadeHeight dp tall: opaque at the top and bottom edges, clear toward the middle.
 * offsetState.value is read on every draw.
 */
package app.bottomsheet

import androidx.compose.runtime.State
import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

internal class GradientFadeDrawer(
    @JvmField val fadeHeight: Float,
    @JvmField val offsetState: State<SelrilixComposeColors>
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()

        // Top edge: background color fading to transparent
        val topColor = offsetState.value.medium
        val topTransparent = offsetState.value.medium.copy(alpha = 0.0F)
        // drawRect fills the whole area, but the gradient clamps past its end, so everything below
        // fadeHeight gets the transparent colour and only the top band shows.
        drawScope.drawRect(Brush.verticalGradient(
                listOf(topColor, topTransparent),
                0.0F,
                drawScope.run { Dp(fadeHeight).toPx() },
            ))

        // Bottom edge: transparent fading to background color
        val bottomTransparent = offsetState.value.medium.copy(alpha = 0.0F)
        val bottomColor = offsetState.value.medium
        // The low 32 bits of size.packedValue are the height's float bits, so the fade starts
        // fadeHeight above the bottom edge; a height of 800px with fadeHeight 24 at density 2
        // gives 752.
        drawScope.drawRect(Brush.verticalGradient(
                listOf(bottomTransparent, bottomColor),
                Float.fromBits((drawScope.size.packedValue and 0xFFFFFFFFL).toInt()) - drawScope.run { Dp(fadeHeight).toPx() },
                Float.POSITIVE_INFINITY,
            ))
    }
}
