/*
 * Fills the node's shape with a theme color from outlineProvider, then draws the content on top.
 * RectangleShape uses a plain drawRect. Other shapes build an Outline that is cached together with
 * the size, layout direction and shape it was made for, so it is rebuilt only when one of those
 * changes.
 */
package app.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.LayoutDirection
import app.theme.ColorSchemeLocal
import app.theme.SelrilixComposeColors

class ShapeDrawNode : Modifier.Node(), DrawModifierNode, CompositionLocalConsumerModifierNode {
    /**
     * Both lateinit fields must be assigned before the first draw.
     */
    lateinit var shape: Shape
    lateinit var outlineProvider: (SelrilixComposeColors) -> Color
    var lastSize: Size? = null
    var lastLayoutDirection: LayoutDirection? = null
    var cachedOutline: Outline? = null
    var lastShape: Shape? = null

    override fun ContentDrawScope.draw() {
        // The shape is compared by equality, and this path leaves the outline cache untouched.
        if (shape == RectangleShape) {
            val colors: SelrilixComposeColors = currentValueOf(ColorSchemeLocal.LocalColors)
            drawRect(color = outlineProvider.invoke(colors))
        } else {
            val colors: SelrilixComposeColors = currentValueOf(ColorSchemeLocal.LocalColors)
            val density = currentValueOf(LocalDensity)

            // Reuses the cached outline while size, layout direction and shape are unchanged
            var outline = cachedOutline
            if (outline != null) {
                // For example, a resize from 100x40 to 120x40 drops the cached outline, while an
                // equal shape instance still reuses it.
                if (size != lastSize || layoutDirection != lastLayoutDirection || shape != lastShape) {
                    outline = null
                }
                if (outline == null) {
                    outline = shape.createOutline(size, layoutDirection, density)
                }
            } else {
                outline = shape.createOutline(size, layoutDirection, density)
            }

            drawOutline(outline, outlineProvider.invoke(colors), style = Fill)
            // Stored after each draw so that the next frame compares against this one.
            cachedOutline = outline
            lastSize = size
            lastLayoutDirection = layoutDirection
            lastShape = shape
        }
        // Content is drawn last so it stays above the fill.
        drawContent()
    }
}
