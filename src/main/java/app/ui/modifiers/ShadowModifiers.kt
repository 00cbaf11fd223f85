package app.ui.modifiers

import app.theme.dpToPx
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Creates a custom shadow using Android's native Paint.setShadowLayer().
 *
 * @param color The shadow color (typically Color.Black or a darker variant)
 * @param alpha The shadow opacity (0.0 to 1.0)
 * @param blurRadius The blur radius in Dp (larger = softer, more spread)
 * @param offsetX Offset of the shadow in Dp, applied vertically
 * @param offsetY Offset of the shadow in Dp, applied horizontally
 * @param shape The shape to cast a shadow for
 */
fun Modifier.advancedShadow(
    color: Color = Color.Black,
    alpha: Float,
    blurRadius: Dp,
    offsetX: Dp,
    offsetY: Dp = 0.dp,
    shape: Shape
) = this.drawBehind {

    // The shadow takes its own alpha, while the shape itself is filled fully transparent, so only
    // the shadow shows.
    val shadowColor = color.copy(alpha = alpha).toArgb()
    val transparentColor = color.copy(alpha = 0f).toArgb()
    val paint = Paint().apply {
        this.asFrameworkPaint().apply {
            this.setColor(transparentColor)
            // offsetY is passed as the horizontal offset and offsetX as the vertical one; every
            // preset therefore casts its shadow downward through offsetX.
            this.setShadowLayer(
                blurRadius.toPx(),
                offsetY.toPx(), // horizontal shadow offset
                offsetX.toPx(), // vertical shadow offset
                shadowColor
            )
        }
    }

    // The shadow is drawn behind the content, on the node's full bounds.
    drawContext.canvas.let { canvas ->
        if (shape == RectangleShape) {
            canvas.drawRect(
                left = 0f,
                top = 0f,
                right = size.width - 0f,
                bottom = size.height - 0f,
                paint = paint
            )
        } else {
            // Non-rectangular shapes are built from their outline at the current size and layout
            // direction.
            val outline = shape.createOutline(size, layoutDirection, this)
            canvas.translate(-0f, -0f)

            canvas.drawOutline(outline, paint)
        }
    }
}

/**
 * Preset: logo shadow
 */
fun Modifier.logoShadow(
    shape: Shape,
    alpha:Float,
    blurRadius:Dp
) = this.advancedShadow(
    shape = shape,
    color = Color.Black,
    alpha = alpha,
    blurRadius = blurRadius,
    offsetX = 1.dp,
    offsetY = 0.dp
)

/**
 * Preset: Soft drop shadow (good default for all items)
 * Gentle shadow that grounds items without being harsh.
 */
fun Modifier.softShadow(
    shape: RoundedCornerShape
) = this.advancedShadow(
    shape = shape,
    color = Color.Black,
    alpha = 0.3f,
    blurRadius = 4.dp,
    offsetX = 2.dp,
    offsetY = 0.dp
)

/**
 * Preset: Prominent card shadow (for large/important items)
 * Adds depth without being too dark.
 */
fun Modifier.cardShadow(
    shape:Shape
) = this.advancedShadow(
    shape = shape,
    color = Color.Black,
    alpha = 0.3f,
    blurRadius = 20.dp,
    offsetX = 8.dp,
    offsetY = 0.dp
)

/**
 * Preset: Subtle shadow (for smaller items)
 * Barely noticeable but adds a touch of depth.
 */
fun Modifier.subtleShadow(
    shape: Shape
) = this.advancedShadow(
    shape = shape,
    color = Color.Black,
    alpha = 0.1f,
    blurRadius = 8.dp,
    offsetX = 4.dp,
    offsetY = 0.dp
)

/**
 * Preset: Light shadow (minimal, for overlays/images)
 * Light shadow that enhances contrast.
 */
fun Modifier.lightShadow(
    shape: Shape
) = this.advancedShadow(
    shape = shape,
    color = Color.Black,
    alpha = 0.05f,
    blurRadius = 4.dp,
    offsetX = 2.dp,
    offsetY = 0.dp
)

/**
 * Preset: Thin shadow (minimal, for overlays/images)
 * Light shadow that enhances contrast.
 */
fun Modifier.thinShadow(
    shape: Shape
) = this.advancedShadow(
    shape = shape,
    color = Color.Black,
    alpha = 0.05f,
    blurRadius = 5.dp,
    offsetX = 5.dp,
    offsetY = 0.dp
)

/**
 * Animated shadow that can transition between states.
 * Shadow offsetX:  10.dp 5.dp
 * shadow blurRadius:  30.dp 5.dp
 * alpha: 0.3f 0.05f
 */
fun Modifier.animatedShadow(
    shape: Shape,
    animated: Boolean
) = composed {

    // Each value animates on its own toward its target when the animated flag flips, for example
    // offsetX going from 5.dp to 10.dp.
    val offsetX by animateDpAsState(if (animated) 10.dp else 5.dp)
    val blurRadius by animateDpAsState(if (animated) 30.dp else 5.dp)
    val alpha by animateFloatAsState(if (animated) 0.3f else 0.05f)

    this.advancedShadow(
        shape = shape,
        alpha = alpha,
        blurRadius = blurRadius,
        offsetX = offsetX,
        offsetY =  0.dp
    )
}

/**
 * Needs composition because dpToPx is called here; the text shadow falls 2 dp down with a 4 dp
 * blur.
 */
@Composable
fun shimmerTextStyle(style: TextStyle): TextStyle {
    return style.copy(
        shadow = Shadow(
            color = Color.Black.copy(alpha = 0.2f),
            offset = Offset(y = dpToPx(2.dp), x = dpToPx(0.dp)),
            blurRadius = dpToPx(4.dp)
        )
    )
}
