/*
 * Extension modifiers that read alpha, scale and fill color through lambdas called inside the
 * graphics-layer or draw block, so each value is read when that block runs rather than when the
 * modifier is built. drawBackground fills the whole bounds for RectangleShape and otherwise builds
 * and fills the shape's outline for the current size and layout direction.
 */
package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer

fun Modifier.alpha(alphaProvider: () -> Float): Modifier = this.graphicsLayer { alpha = alphaProvider.invoke() }
fun Modifier.scale(scaleProvider: () -> Float): Modifier = this.graphicsLayer {
  // One provided value drives both axes, so the scaling always stays uniform.
  val floatValue: Float = scaleProvider.invoke()
  scaleX = floatValue
  scaleY = floatValue
}

fun Modifier.onDrawWithContent(onDraw: DrawScope.() -> Unit) = this.drawWithContent {
  drawContent()
  onDraw.invoke(this)
}
fun Modifier.drawBackground(shape: Shape, color: () -> Color) = this.drawBehind {
  if (shape == RectangleShape) {
    drawRect(color.invoke())
  } else {
    val outline: Outline = shape.createOutline(size, layoutDirection, this)
    drawOutline(outline, color.invoke())
  }
}
