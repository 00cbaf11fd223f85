package app.bottomsheet

import androidx.compose.runtime.State
import theme.Palette
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class GradientFadeDrawer(
    @JvmField val fadeHeight: Float,
    @JvmField val offsetState: State<Palette>
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        // The content is drawn first so the fades are painted over it.
        drawScope.o1()

        // Top edge: background color fading to transparent
        val topColor = offsetState.value.background
        // Alpha 0 gives the background hue fully transparent, which avoids blending toward black.
        val topTransparent = offsetState.value.background.copy(alpha = 0.0F)
        drawScope.drawRect(u0.C_2.a_2.f(
                listOf(topColor, topTransparent),
                0.0F,
                drawScope.D0(fadeHeight),
                8
            ))

        // Bottom edge: transparent fading to background color
        val bottomTransparent = offsetState.value.background.copy(alpha = 0.0F)
        val bottomColor = offsetState.value.background
        drawScope.drawRect(u0.C_2.a_2.f(
                listOf(bottomTransparent, bottomColor),
                Float.fromBits((drawScope.c() and 0xFFFFFFFFL).toInt()) - drawScope.D0(fadeHeight),
                Float.POSITIVE_INFINITY,
                8
            ))
    }
}
