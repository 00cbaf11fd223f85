package no.renrolor.tv.core.ui.glow

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemeLocal
import app.theme.SelrilixComposeColors

/**
 * While the element (or one inside it) has focus, a soft glow in the scheme colour [color] is
 * drawn round it, behind its content. [label] names the element.
 */
fun Modifier.glow(
    color: SelrilixComposeColors.() -> Color = { white },
    label: String,
): Modifier = composed {
    var focused by remember { mutableStateOf(false) }
    val glowColor = ColorSchemeLocal.LocalColors.current.color()
    onFocusChanged { focused = it.hasFocus }.drawBehind {
        if (focused) {
            val extent = 12.dp.toPx()
            drawRoundRect(
                color = glowColor.copy(alpha = 0.35f),
                topLeft = Offset(-extent, -extent),
                size = Size(size.width + 2 * extent, size.height + 2 * extent),
                cornerRadius = CornerRadius(size.minDimension / 2 + extent),
            )
        }
    }
}

/**
 * While the element has focus, an outline [extent] wide with corners of [cornerRadius] dp is
 * drawn round it in the scheme's light colour. [label] names the element.
 */
fun Modifier.outlineGlow(extent: Dp, cornerRadius: Int, label: String): Modifier = composed {
    var focused by remember { mutableStateOf(false) }
    val glowColor = ColorSchemeLocal.LocalColors.current.light
    onFocusChanged { focused = it.hasFocus }.drawBehind {
        if (focused) {
            val width = extent.toPx()
            drawRoundRect(
                color = glowColor,
                topLeft = Offset(-width / 2, -width / 2),
                size = Size(size.width + width, size.height + width),
                cornerRadius = CornerRadius(cornerRadius.dp.toPx()),
                style = Stroke(width),
            )
        }
    }
}
