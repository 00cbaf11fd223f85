/*
 * Draws an avatar in two layers: a fully rounded background in the theme's light or dark color,
 * then the bitmap clipped to a path cached in caller-owned state. When active, the image is
 * enlarged by 15%, tilted 7 degrees counterclockwise around the bottom centre and placed higher.
 * The animation value pushes the image further down in every state.
 */
package app.ui.avatar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.theme.SelrilixComposeColors as AppColors

class DrawSelectionIndicator(
    private val imageState: State<ImageBitmap?>,
    private val active: Boolean,
    private val cacheState: MutableState<Path?>,
    private val colorsState: State<AppColors>,
    private val animation: Animatable<Float, AnimationVector1D>,
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        // Until the bitmap has loaded, nothing is drawn, not even the background.
        val image = imageState.value ?: return

        // A corner radius of half the width makes the top and bottom fully round. On a 100x123
        // canvas, a radius of 50 gives semicircular ends.
        val cacheWidth = canvas.size.width / 2f
        val cornerRadius = CornerRadius(cacheWidth, cacheWidth)
        // The path is built only while the holder is empty. A later size change does not rebuild
        // it unless the caller supplies a fresh holder.
        if (cacheState.value == null) {
            cacheState.value = createAvatarBackground(cornerRadius, canvas.size)
        }
        val color = if (active) {
            colorsState.value.light
        } else {
            colorsState.value.dark
        }
        canvas.drawRoundRect(
            color = color,
            size = canvas.size,
            cornerRadius = cornerRadius,
        )
        // If no path could be built, only the background is drawn.
        val clip = cacheState.value ?: return

        canvas.clipPath(clip) {
            val offset = -7f * (if (active) 1f else 0f)
            rotate(offset, Offset(canvas.size.width / 2, canvas.size.height)) {
                val scale = (if (active) 0.15f else 0f) + 1f
                val width = canvas.size.width
                val height = canvas.size.height
                // For width 100 when active: the scale is 1.15 and the drawn width is 115. The x
                // offset is -(115-100)/2 = -7.5, which truncates to -7, keeping the image centred.
                // The y offset is 0.07 of the height plus the animation value. When inactive, the
                // x offset is 0 and the y offset is 0.19 of the height. The drawn height keeps the
                // bitmap's aspect ratio.
                drawImage(
                    image,
                    dstOffset = IntOffset(
                        -((width * scale - width) / 2f).toInt(),
                        (height * (if (active) 0.07f else 0.19f) + animation.value).toInt()
                    ),
                    dstSize = IntSize(
                        (width * scale).toInt(),
                        (width * scale * image.height / image.width).toInt()
                    ),
                )
            }
        }
    }
}
