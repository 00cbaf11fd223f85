package no.renrolor.tv.core.ui.compose.modifiers

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import modifiers.drawBackground
import app.theme.SelrilixComposeColors
import app.theme.ColorSchemeLocal

/**
 * The colour lambda is resolved against the current Selrilix scheme, so the background follows
 * scheme changes.
 */
fun Modifier.selrilixShapeBackground(
  shape: Shape,
  color: SelrilixComposeColors.() -> Color
): Modifier = this then SelrilixShapeBackgroundElement(color, shape)

/**
 * Same as selrilixShapeBackground with a RoundedCornerShape built from cornerRadius.
 */
fun Modifier.selrilixBackground(
  cornerRadius: Dp = 0.dp,
  color: SelrilixComposeColors.() -> Color
): Modifier = this then SelrilixShapeBackgroundElement(color, RoundedCornerShape(cornerRadius))

/**
 * The shape is passed through unchanged to drawBackground; changes to the chosen scheme colour
 * animate instead of switching at once.
 */
fun Modifier.selrilixBackgroundAnimated(
  shape: Shape,
  color: SelrilixComposeColors.() -> Color
): Modifier = composed {
  val colorScheme = ColorSchemeLocal.LocalColors.current
  val animatedColor = animateColorAsState(
    colorScheme.color(),
    label = "selrilixBackgroundAnimated",
  )
  // Remembered per State object, so the same lambda is passed on each recomposition; it reads the
  // value only when called, at draw time, so the animation redraws without recomposing.
  val colorProvider = remember(animatedColor) { { animatedColor.value } }
  drawBackground(shape, colorProvider)
}

fun Modifier.selrilixVerticalGradient(
  height: Dp,
  colors: SelrilixComposeColors.() -> List<Color>,
): Modifier = this then SelrilixVerticalGradientElement(height, colors)
