/*
 * Draws a glowing rounded card with a bitmap clipped inside it, serving as a Canvas draw lambda.
 * Every animating value is read through a provider, State or Animatable at draw time, so one
 * drawer instance follows the animations without being rebuilt. Color and shadow are set on the
 * android Paint in paintHolder while the round rect is drawn with its Compose Paint, so the two
 * halves of the pair are used together.
 */
package feature.login.profile

import android.graphics.Paint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.Paint as ComposePaint

class GlowImageDrawer(
    private val alphaProvider: () -> Float,
    private val paintHolder: Pair<ComposePaint, Paint>,
    private val radiusProvider: () -> Float,
    private val cornerRadius: Float,
    private val themeState: Profile.Child,
    private val path: Path,
    private val colorsState: State<ColorScheme>,
    private val bitmapState: MutableState<ImageBitmap?>,
    private val imageWidth: Float,
    private val imageHeight: Float,
    private val baseOffsetY: Int,
    private val extraOffsetY: Int,
    private val wobbleAnimatable: Animatable<Float, AnimationVector1D>,
    private val imageAlphaState: State<Float>,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val glowIntensity = alphaProvider()
        val colors = colorsState.value
        val isActive = themeState.displayAsActiveIdentity
        val canvas = drawScope.drawContext.canvas
        val composePaint = paintHolder.first
        val paint = paintHolder.second
        val glowColorInt = colors.primary.toArgb()
        val blurRadius = radiusProvider()

        // blurRadius doubles as the blend fraction: 0 keeps primary (active) or secondary, 1 gives
        // the background, 0.5 lies halfway between.
        val mutedGlow = lerp(if (isActive) colors.primary else colors.secondary, colors.background, blurRadius)

        paint.color = mutedGlow.toArgb()
        // Shadow blur and downward offset both scale by 20, e.g. blurRadius 0.5 gives a 10 px blur
        // shifted 10 px down, always tinted with primary whatever the active state.
        paint.setShadowLayer(blurRadius * 20.0f, 0.0f, blurRadius * 20.0f, glowColorInt)

        canvas.drawRoundRect(0.0f, 0.0f, drawScope.size.width, drawScope.size.height, cornerRadius, cornerRadius, composePaint)

        drawScope.clipPath(path) {
            // Until a bitmap is present only the card is drawn; the return leaves just the clip
            // block.
            val image = bitmapState.value ?: return@clipPath
            // Tilt and enlarge the image as the glow intensity grows
            rotate(-7.0f * glowIntensity, Offset(imageWidth / 2, imageHeight)) {
                // Scale runs from 0.92 at intensity 0 to 1.10 at 1; the negative x offset splits
                // the growth evenly, e.g. width 200 at 1.10 is drawn 220 wide from x = -10, and
                // height follows the bitmap's own aspect ratio.
                val scale = 0.18f * glowIntensity + 0.92f
                drawImage(
                    image = image,
                    dstOffset = IntOffset(
                        -((size.width * scale - size.width) / 2.0f).toInt(),
                        (extraOffsetY * glowIntensity + baseOffsetY + wobbleAnimatable.value).toInt(),
                    ),
                    dstSize = IntSize(
                        (size.width * scale).toInt(),
                        (size.width * scale * image.height / image.width).toInt(),
                    ),
                    alpha = imageAlphaState.value,
                )
            }
        }
    }
}
