package app.bottomsheet

import androidx.compose.runtime.State
import theme.Palette
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.Brush

internal class GradientFadeDrawer(
    @JvmField val fadeHeight: Float,
    @JvmField val offsetState: State<Palette>
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        // The content is drawn first so the fades are painted over it.
        drawScope.drawContent()

        // Top edge: background color fading to transparent
        val topColor = offsetState.value.background
        // Alpha 0 gives the background hue fully transparent, which avoids blending toward black.
        val topTransparent = offsetState.value.background.copy(alpha = 0.0F)
        drawScope.drawRect(Brush.verticalGradient(
                listOf(topColor, topTransparent),
                0.0F,
                drawScope.D0(fadeHeight),
            ))

        // Bottom edge: transparent fading to background color
        val bottomTransparent = offsetState.value.background.copy(alpha = 0.0F)
        val bottomColor = offsetState.value.background
        drawScope.drawRect(Brush.verticalGradient(
                listOf(bottomTransparent, bottomColor),
                Float.fromBits((drawScope.size.packedValue and 0xFFFFFFFFL).toInt()) - drawScope.D0(fadeHeight),
                Float.POSITIVE_INFINITY,
            ))
    }
}
