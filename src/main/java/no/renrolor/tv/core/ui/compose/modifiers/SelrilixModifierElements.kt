/*
 * Paints theme-picked fills behind content through two element and node pairs. Each element keeps
 * a colour-picking lambda plus a shape or height, creates its node once, and on recomposition
 * copies the new values into that node and asks for a redraw. Lambdas are compared by identity, so
 * a different lambda instance, even with the same body, counts as a change and reaches update.
 */
package no.renrolor.tv.core.ui.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.unit.Dp
import app.theme.ColorSchemeLocal
import app.theme.SelrilixComposeColors

/**
 * Draws [shape] filled with the colour [color] picks from the current Selrilix scheme, behind the
 * content. The scheme is read as State at draw time, so a scheme change only redraws.
 */
internal class SelrilixShapeBackgroundElement(
  private val color: SelrilixComposeColors.() -> Color,
  private val shape: Shape,
) : ModifierNodeElement<SelrilixShapeBackgroundNode>() {
  override fun create() = SelrilixShapeBackgroundNode(color, shape)

  override fun update(node: SelrilixShapeBackgroundNode) {
    node.color = color
    node.shape = shape
    // The node's fields are plain vars, not State, so without this call it would keep drawing the
    // old colour or shape until something else redraws.
    node.invalidateDraw()
  }

  override fun equals(other: Any?): Boolean =
    other is SelrilixShapeBackgroundElement && other.color === color && other.shape == shape

  override fun hashCode(): Int = 31 * color.hashCode() + shape.hashCode()
}

internal class SelrilixShapeBackgroundNode(
  var color: SelrilixComposeColors.() -> Color,
  var shape: Shape,
) : Modifier.Node(), DrawModifierNode, CompositionLocalConsumerModifierNode {
  override fun ContentDrawScope.draw() {
    val fill = currentValueOf(ColorSchemeLocal.LocalColorsState).value.color()
    // A rectangle is filled directly; any other shape is first turned into an outline at the
    // current size and layout direction.
    if (shape == RectangleShape) {
      drawRect(fill)
    } else {
      drawOutline(shape.createOutline(size, layoutDirection, this), fill)
    }
    // Content is drawn last, so the fill stays behind it.
    drawContent()
  }
}

/**
 * Draws a top-to-bottom gradient of the scheme colours [colors] picks over the first [height] of
 * the node, behind the content.
 */
internal class SelrilixVerticalGradientElement(
  private val height: Dp,
  private val colors: SelrilixComposeColors.() -> List<Color>,
) : ModifierNodeElement<SelrilixVerticalGradientNode>() {
  override fun create() = SelrilixVerticalGradientNode(height, colors)

  override fun update(node: SelrilixVerticalGradientNode) {
    node.height = height
    node.colors = colors
    node.invalidateDraw()
  }

  override fun equals(other: Any?): Boolean =
    other is SelrilixVerticalGradientElement && other.height == height && other.colors === colors

  override fun hashCode(): Int = 31 * height.hashCode() + colors.hashCode()
}

internal class SelrilixVerticalGradientNode(
  var height: Dp,
  var colors: SelrilixComposeColors.() -> List<Color>,
) : Modifier.Node(), DrawModifierNode, CompositionLocalConsumerModifierNode {
  override fun ContentDrawScope.draw() {
    val gradient = currentValueOf(ColorSchemeLocal.LocalColorsState).value.colors()
    // The brush clamps past endY, so below height the last colour fills the rest of the node. For
    // example, height 50 dp at density 2 gives endY 100 px, and in a node 300 px tall the rows
    // from 100 to 300 show the last colour.
    drawRect(Brush.verticalGradient(gradient, startY = 0f, endY = height.toPx()))
    drawContent()
  }
}
